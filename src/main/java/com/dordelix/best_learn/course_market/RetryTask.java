package com.dordelix.best_learn.course_market;

/**
 * Started on its own thread by RetryClickListener: waits 2000 ms, then runs
 * RetryRunnable on the UI thread.
 */
class RetryTask implements Runnable {
	final RetryClickListener listener;

	RetryTask(RetryClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		listener.activity.runOnUiThread(new RetryRunnable(this));
	}
}
