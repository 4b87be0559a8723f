/*
 * Runnable that calls loadData on the activity reached through the RetryLoadingRunnable's
 * listener.
 */
package com.dordelix.best_learn.ui;

/**
 * RetryLoadingClickListener 内部类
 */
class RetryTask implements Runnable {

	final RetryLoadingRunnable retryTask;
			
	RetryTask(RetryLoadingRunnable retryTask) {
		this.retryTask = retryTask;
	}
	
	public void run() {
		retryTask.listener.activity.loadData();
	}
}
