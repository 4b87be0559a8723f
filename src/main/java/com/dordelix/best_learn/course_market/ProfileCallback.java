package com.dordelix.best_learn.course_market;

import android.os.Message;

import com.dordelix.best_learn.ProgressInfo;
import com.dordelix.best_learn.UpdateListener;

/**
 * Turns the update download's callbacks into messages for the settings screen's handler.
 */
class ProfileCallback implements UpdateListener {

	final DatumActivityNew activity;

	ProfileCallback(DatumActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.handler.sendEmptyMessage(UiHandler.DOWNLOAD_START);
	}

	@Override
	public void onProgress(long totalBytes, long bytesLoaded, boolean isUploading) {
		Message msg = Message.obtain();
		msg.what = UiHandler.DOWNLOAD_PROGRESS;
		msg.obj = new ProgressInfo(totalBytes, bytesLoaded);
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onSuccess(String filePath) {
		// The handler installs from this path, so it is stored before the message goes out.
		DatumActivityNew.sTempPath = filePath;
		activity.handler.sendEmptyMessage(UiHandler.DOWNLOAD_SUCCESS);
	}

	@Override
	public void onFailure(String msg) {
		activity.handler.sendEmptyMessage(UiHandler.DOWNLOAD_FAILED);
	}

	@Override
	public void onCancel() {
	}
}
