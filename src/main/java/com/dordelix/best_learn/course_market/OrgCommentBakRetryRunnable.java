/*
 * Runnable that reaches the activity through the task's clickListener and calls its initData.
 */
package com.dordelix.best_learn.course_market;

class OrgCommentBakRetryRunnable implements Runnable {

	final OrgCommentBakRetryTask listener;

	OrgCommentBakRetryRunnable(OrgCommentBakRetryTask listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.clickListener.activity.initData();
	}
}
