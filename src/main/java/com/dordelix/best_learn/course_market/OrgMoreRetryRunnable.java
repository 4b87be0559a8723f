/*
 * Runnable that reaches the activity through the task's clickListener and calls its loadData.
 */
package com.dordelix.best_learn.course_market;

class OrgMoreRetryRunnable implements Runnable {

	final OrgMoreRetryTask listener;

	OrgMoreRetryRunnable(OrgMoreRetryTask listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.clickListener.activity.loadData();
	}

}
