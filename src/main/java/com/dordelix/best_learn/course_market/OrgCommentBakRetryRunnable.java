package com.dordelix.best_learn.course_market;

class OrgCommentBakRetryRunnable implements Runnable {

	final OrgCommentBakRetryTask listener;

	OrgCommentBakRetryRunnable(OrgCommentBakRetryTask listener2) {
		this.listener = listener2;
	}

	@Override
	public void run() {
		listener.clickListener.activity.initData();
	}
}
