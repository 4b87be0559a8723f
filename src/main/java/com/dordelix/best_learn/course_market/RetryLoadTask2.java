package com.dordelix.best_learn.course_market;

/**
 * Started on its own thread by RetryClickListener4: waits 2000 ms, then runs
 * RetryLoadRunnable2 on the UI thread.
 */
class RetryLoadTask2 implements Runnable {
	final RetryClickListener4 listener;

	RetryLoadTask2(RetryClickListener4 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		listener.activity.runOnUiThread(new RetryLoadRunnable2(this));
	}
}
