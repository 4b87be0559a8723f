/*
 * Task that loads LoginActivity's asset data, then starts local sync and network sync, in that
 * order.
 */
package com.dordelix.best_learn.ui;

/**
 * LoginActivity 内部类
 */
class LoginRunnable implements Runnable {

	final LoginActivity activity;
	
	LoginRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.loadAssetData();

		activity.startLocalSync();
		activity.startNetworkSync();
	}
}
