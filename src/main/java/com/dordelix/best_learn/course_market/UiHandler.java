/*
 * Turns download messages into calls on DatumActivityNew: start shows the progress dialog, failure
 * and success both dismiss it, and success then toasts and installs the file at
 * DatumActivityNew.sTempPath.
 */
package com.dordelix.best_learn.course_market;

import android.os.Handler;
import android.os.Message;

import com.dordelix.best_learn.ProgressInfo;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * Drives the settings screen's download dialog and installs the downloaded package.
 */
class UiHandler extends Handler {

	/**
	 * Code 2 is not used; a message with it or any other unlisted value reaches no case and does
	 * nothing.
	 */
	static final int DOWNLOAD_START = 1;
	static final int DOWNLOAD_FAILED = 3;
	static final int DOWNLOAD_SUCCESS = 4;
	static final int DOWNLOAD_PROGRESS = 5;

	final DatumActivityNew activity;

	UiHandler(DatumActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DOWNLOAD_START:
			activity.showProgressDialog();
			break;
		case DOWNLOAD_FAILED:
			activity.dismissProgressDialog();
			break;
		case DOWNLOAD_SUCCESS:
			activity.dismissProgressDialog();
			ToastUtils.showToast(activity,
					activity.getResources().getString(R.string.str_download_success));
			DeviceUtils.installApk(activity, DatumActivityNew.sTempPath);
			break;
		case DOWNLOAD_PROGRESS:
			// A progress message must carry a ProgressInfo in obj, or this cast throws.
			ProgressInfo info = (ProgressInfo) msg.obj;
			activity.updateProgress(info.totalBytes, info.bytesLoaded);
			break;
		}
	}
}
