package com.dordelix.best_learn.course_market;

/**
 * Started on its own thread by OrgCommentBakRetryClickListener: waits 2000 ms, then runs
 * OrgCommentBakRetryRunnable on the UI thread.
 */
class OrgCommentBakRetryTask implements Runnable {
	final OrgCommentBakRetryClickListener clickListener;

	OrgCommentBakRetryTask(OrgCommentBakRetryClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		clickListener.activity.runOnUiThread(new OrgCommentBakRetryRunnable(this));
	}
}
