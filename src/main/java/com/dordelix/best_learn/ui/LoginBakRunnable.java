/*
 * Task for LoginActivitybak that imports region data, loads cached data, then loads remote data,
 * in that order.
 */
package com.dordelix.best_learn.ui;

/**
 * LoginActivitybak 内部类
 */
class LoginBakRunnable implements Runnable {
	
	final LoginActivitybak activity;

	LoginBakRunnable(LoginActivitybak activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.importRegionData();
		activity.loadCachedData();
		activity.loadRemoteData();
	}
}
