/*
 * Calls loadContent on the activity reached through the task's listener, on whatever thread runs
 * it.
 */
package com.dordelix.best_learn.course_market;

class RetryLoadRunnable3 implements Runnable {

	final RetryLoadTask3 holder;

	RetryLoadRunnable3(RetryLoadTask3 retryLoadRunnable) {

		this.holder=retryLoadRunnable;
	}

	@Override
	public void run() {

		this.holder.listener.activity.loadContent();
		
	}

}
