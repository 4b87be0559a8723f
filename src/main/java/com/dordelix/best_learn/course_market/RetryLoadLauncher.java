package com.dordelix.best_learn.course_market;

/**
 * Started on its own thread by RetryClickListener2: waits 2000 ms, then runs
 * RetryLoadTask on the UI thread.
 */
class RetryLoadLauncher implements Runnable {
	final RetryClickListener2 clickListener;

	RetryLoadLauncher(RetryClickListener2 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		clickListener.activity.runOnUiThread(new RetryLoadTask(this));
	}
}
