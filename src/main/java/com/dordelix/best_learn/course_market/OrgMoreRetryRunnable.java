package com.dordelix.best_learn.course_market;

class OrgMoreRetryRunnable implements Runnable {

	final OrgMoreRetryTask listener;

	OrgMoreRetryRunnable(OrgMoreRetryTask listener2) {
		this.listener = listener2;
	}

	@Override
	public void run() {
		listener.clickListener.activity.loadData();
	}

}
