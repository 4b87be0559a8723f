/*
 * Runs download UI updates for the home fragment from messages: 1 shows progress, 3 hides it, 4
 * hides it, toasts success and installs the APK at fragment.address, and 5 updates progress from a
 * ProgressInfo.
 */
package com.dordelix.best_learn.course_market;

import android.os.Handler;
import android.os.Message;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ProgressInfo;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.ToastUtils;

class DownloadHandler extends Handler {
		final HomeFragment fragment;
		DownloadHandler(HomeFragment hf){
			fragment = hf;
		}
		@Override
		public void handleMessage(Message paramMessage) {
			super.handleMessage(paramMessage);
			if (paramMessage != null) {
				if (paramMessage != null) {
					switch (paramMessage.what) {
					case 1:
						fragment.showDownloadProgress();
						break;
					case 3:
						fragment.dismissDownloadProgress();
						break;
					case 4:
						fragment.dismissDownloadProgress();
						ToastUtils.showToast(fragment.activity,
								fragment.getResources().getString(
										R.string.str_download_success));
						// The install path comes from fragment.address, which must be set before
						// message 4 is posted.
						DeviceUtils.installApk(fragment.activity, fragment.address);
						break;
					case 5:
						// The cast assumes that any message with code 5 carries a ProgressInfo in
						// obj.
						ProgressInfo progressInfo = (ProgressInfo) paramMessage.obj;
						fragment.updateDownloadProgress(progressInfo.totalBytes, progressInfo.bytesLoaded);
						break;
					}
				}
				if (paramMessage.obj instanceof ProgressInfo) {
					ProgressInfo localProgressInfo = (ProgressInfo) paramMessage.obj;
					fragment.updateDownloadProgress(localProgressInfo.totalBytes,
							localProgressInfo.bytesLoaded);
				}
			}
		}
	}
