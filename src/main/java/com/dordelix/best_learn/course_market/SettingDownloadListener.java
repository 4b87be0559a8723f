/*
 * Passes update-download callbacks to the settings screen by posting message codes to
 * SettingActivity.handler. The handler then shows, updates or hides the progress display and
 * installs the package on its looper's thread rather than the caller's.
 */
package com.dordelix.best_learn.course_market;

import android.os.Message;

import com.dordelix.best_learn.ProgressInfo;
import com.dordelix.best_learn.UpdateListener;

class SettingDownloadListener implements UpdateListener {

	final SettingActivity activity;
	
	SettingDownloadListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String apkPath) {
		// 新的app文件的完整路径
		activity.apkPath = apkPath;
		
		// 下载成功
		Message msg = Message.obtain();
		msg.what = SettingHandler.UPDATE_DOWNLOAD_SUCCESS;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onProgress(long bytesLoaded, long totalBytes, boolean isDownloadComplete) {
		// 下载中
		Message msg = Message.obtain();
		msg.what = SettingHandler.UPDATE_DOWNLOADING;
		// Both byte counts travel together in msg.obj so the handler can pass them to
		// updateDownloadProgress.
		msg.obj = new ProgressInfo(bytesLoaded, totalBytes);
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onStart() {
		// 开始下载
		Message msg = Message.obtain();
		msg.what = SettingHandler.UPDATE_START_DOWNLOAD;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onCancel() {
		// 取消下载
	}

	@Override
	public void onFailure(String strMsg) {
		// 下载失败
		Message msg = Message.obtain();
		msg.what = SettingHandler.UPDATE_DOWNLOAD_FAILED;
		activity.handler.sendMessage(msg);
	}

}
