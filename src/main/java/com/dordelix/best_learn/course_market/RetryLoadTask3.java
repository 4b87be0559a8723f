package com.dordelix.best_learn.course_market;

/**
 * Started on its own thread by RetryLoadClickListener: waits 2000 ms, then runs
 * RetryLoadRunnable3 on the UI thread.
 */
class RetryLoadTask3 implements Runnable {
	final RetryLoadClickListener listener;

	RetryLoadTask3(RetryLoadClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		listener.activity.runOnUiThread(new RetryLoadRunnable3(this));
	}
}
