/*
 * Broadcast receiver that keeps a reference to the ThreeGoodSecretPackageActivity given to its
 * constructor.
 */
package com.dordelix.best_learn.course_market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SecretPackageBroadcastReceiver extends BroadcastReceiver {

	/**
	 * activity
	 */
	final ThreeGoodSecretPackageActivity activity;

	/**
	 * 构造函数，可实例化该SecretPackageReceiver类
	 * @param activity  ThreeGoodSecretPackageActivity实例对象
	 * */
	SecretPackageBroadcastReceiver(ThreeGoodSecretPackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getAction();
	}
}
