package com.dordelix.best_learn.course_market;

/**
 * Started on its own thread by OrgCommentRetryClickListener: waits 2000 ms, then runs
 * OrgCommentRetryRunnable on the UI thread.
 */
class OrgCommentRetryTask implements Runnable {
	final OrgCommentRetryClickListener clickListener;

	OrgCommentRetryTask(OrgCommentRetryClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		clickListener.activity.runOnUiThread(new OrgCommentRetryRunnable(this));
	}
}
