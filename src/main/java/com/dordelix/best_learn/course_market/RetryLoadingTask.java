package com.dordelix.best_learn.course_market;

/**
 * Started on its own thread by RetryLoadingClickListener: waits 2000 ms, then runs
 * RetryLoadingRunnable on the UI thread.
 */
class RetryLoadingTask implements Runnable {
	final RetryLoadingClickListener listener;

	RetryLoadingTask(RetryLoadingClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		listener.activity.runOnUiThread(new RetryLoadingRunnable(this));
	}
}
