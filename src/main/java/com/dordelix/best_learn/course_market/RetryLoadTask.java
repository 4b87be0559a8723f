/*
 * Runs the search activity's initSearch, reaching the activity through the launcher's
 * clickListener field and then that listener's activity field.
 */
package com.dordelix.best_learn.course_market;

class RetryLoadTask implements Runnable {
	final RetryLoadLauncher wrapper;

	RetryLoadTask(RetryLoadLauncher wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void run() {
		this.wrapper.clickListener.activity.initSearch();
	}
}
