package com.dordelix.best_learn.course_market;

/**
 * Started on its own thread by GoldOrgRetryClickListener: waits 2000 ms, then runs
 * GoldOrgRetryRunnable on the UI thread.
 */
class GoldOrgRetryTask implements Runnable {
	final GoldOrgRetryClickListener owner;

	GoldOrgRetryTask(GoldOrgRetryClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		owner.owner.runOnUiThread(new GoldOrgRetryRunnable(this));
	}
}
