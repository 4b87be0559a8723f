/*
 * Process-wide singleton that hands receivers and intents straight to the support library's
 * LocalBroadcastManager for the given context, so broadcasts sent here stay inside the app's own
 * process.
 */
package com.dordelix.best_learn.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 应用内广播：只在本应用内发送和接收
 */
public class BroadcastManager {

	private static BroadcastManager instance;

	/**
	 * Synchronized, so threads that race on the first call still share one instance; the instance
	 * keeps no state of its own.
	 */
	public static synchronized BroadcastManager getInstance() {
		if (instance == null) {
			instance = new BroadcastManager();
		}
		return instance;
	}

	public void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
	}

	public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
	}

	public void sendBroadcast(Context context, Intent intent) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
