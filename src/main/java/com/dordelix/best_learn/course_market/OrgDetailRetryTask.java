package com.dordelix.best_learn.course_market;

/**
 * Started on its own thread by OrgDetailRetryClickListener: waits 2000 ms, then runs
 * OrgDetailRetryRunnable on the UI thread.
 */
class OrgDetailRetryTask implements Runnable {
	final OrgDetailRetryClickListener clickListener;

	OrgDetailRetryTask(OrgDetailRetryClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		clickListener.activity.runOnUiThread(new OrgDetailRetryRunnable(this));
	}
}
