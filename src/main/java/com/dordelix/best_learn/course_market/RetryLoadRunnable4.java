/*
 * Reloads the course screen's data by calling initData on the activity, reached through the
 * worker's listener.
 */
package com.dordelix.best_learn.course_market;

class RetryLoadRunnable4 implements Runnable {
	final RetryLoadWorker wrapper;

	RetryLoadRunnable4(RetryLoadWorker this_wrapper) {
		this.wrapper = this_wrapper;
	}

	@Override
	public void run() {
		wrapper.listener.activity.initData();
	}
}
