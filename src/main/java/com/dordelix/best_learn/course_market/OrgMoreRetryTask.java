package com.dordelix.best_learn.course_market;

/**
 * Started on its own thread by OrgMoreRetryClickListener: waits 2000 ms, then runs
 * OrgMoreRetryRunnable on the UI thread.
 */
class OrgMoreRetryTask implements Runnable {
	final OrgMoreRetryClickListener clickListener;

	OrgMoreRetryTask(OrgMoreRetryClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		clickListener.activity.runOnUiThread(new OrgMoreRetryRunnable(this));
	}
}
