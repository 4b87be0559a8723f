package com.dordelix.best_learn.course_market;

/**
 * Started on its own thread by RetryLoadingClickListener2: waits 2000 ms, then runs
 * RetryLoadRunnable4 on the UI thread.
 */
class RetryLoadWorker implements Runnable {
	final RetryLoadingClickListener2 listener;

	RetryLoadWorker(RetryLoadingClickListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		listener.activity.runOnUiThread(new RetryLoadRunnable4(this));
	}
}
