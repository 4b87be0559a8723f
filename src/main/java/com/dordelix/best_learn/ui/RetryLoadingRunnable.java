package com.dordelix.best_learn.ui;

/**
 * Started on its own thread by RetryLoadingClickListener: waits 2000 ms, then runs
 * RetryTask on the UI thread.
 */
class RetryLoadingRunnable implements Runnable {
	final RetryLoadingClickListener listener;

	RetryLoadingRunnable(RetryLoadingClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		listener.activity.runOnUiThread(new RetryTask(this));
	}
}
