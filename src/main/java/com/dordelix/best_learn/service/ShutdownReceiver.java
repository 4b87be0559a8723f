/*
 * When it receives a broadcast, stores the device's total received plus sent bytes in UserPrefs as
 * the last traffic value.
 */
package com.dordelix.best_learn.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;

import com.dordelix.best_learn.util.UserPrefs;

public class ShutdownReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// These two mobile-only counts are read and discarded; only the total below is stored.
		TrafficStats.getMobileRxBytes();
		TrafficStats.getMobileTxBytes();
		long totalTraffic = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
		UserPrefs.setLastTraffic(context, totalTraffic);
	}

}
