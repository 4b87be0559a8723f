/*
 * Connects MusicWorldNewActivity to DownFileService. On connect it stores the service, hands it to
 * the adapter, registers the adapter's download listener, hides the loading indicator and redraws
 * the list when online entries exist. On disconnect it clears the activity's service reference.
 */
package com.dordelix.best_learn.course_market;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dordelix.best_learn.service.DownFileService;

class DownFileServiceConnection implements ServiceConnection {

	final MusicWorldNewActivity activity;

	DownFileServiceConnection(MusicWorldNewActivity musicWorldNewActivity) {

		this.activity = musicWorldNewActivity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		DownFileService.DownBinder binder = (DownFileService.DownBinder) service;
		activity.downFileService = binder.getService();
		// The adapter receives the service before registerDownloadListener runs on the next line.
		activity.adapter.setDownService(activity.downFileService);
		activity.adapter.registerDownloadListener();
		activity.dismissLoading();
		// With no online entries the list is not refreshed or redrawn.
		if (activity.adapter.getOnlineCount() > 0) {
			activity.adapter.refreshShownMusic();
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.downFileService = null;
	}

}
