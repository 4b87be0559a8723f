/*
 * Runnable that reaches the activity through the task's clickListener and calls its initViews.
 */
package com.dordelix.best_learn.course_market;

class OrgDetailRetryRunnable implements Runnable {
	final OrgDetailRetryTask listener;

	OrgDetailRetryRunnable(OrgDetailRetryTask paramAnonymous) {
		this.listener = paramAnonymous;
	}

	@Override
	public void run() {
		this.listener.clickListener.activity.initViews();
	}
}
