package com.dordelix.best_learn.course_market;

/**
 * Started on its own thread by RetryClickListener3: waits 2000 ms, then runs
 * RetryLoadRunnable on the UI thread.
 */
class RetryWorker implements Runnable {
	final RetryClickListener3 listener;

	RetryWorker(RetryClickListener3 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		listener.activity.runOnUiThread(new RetryLoadRunnable(this));
	}
}
