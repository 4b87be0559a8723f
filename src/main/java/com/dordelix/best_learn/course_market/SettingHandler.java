/*
 * Runs the settings screen's update-download display, keyed by the codes SettingDownloadListener
 * posts in msg.what. Start shows the progress dialog, failure hides it, and progress updates the
 * bar. Success hides it, shows a toast and installs the downloaded package.
 */
package com.dordelix.best_learn.course_market;

import android.os.Handler;
import android.os.Message;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ProgressInfo;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.ToastUtils;

		class SettingHandler extends Handler {

			/**
			 * These values are matched against msg.what, so each code must stay distinct from the
			 * others.
			 */
			static final int UPDATE_START_DOWNLOAD = 1;
			static final int UPDATE_DOWNLOAD_FAILED = 3;
			static final int UPDATE_DOWNLOAD_SUCCESS = 4;
			static final int UPDATE_DOWNLOADING = 5;

			final SettingActivity activity;
			
			SettingHandler(SettingActivity activity) {
				this.activity = activity;
			}

			@Override
			public void handleMessage(Message msg) {

				super.handleMessage(msg);
				
				if(msg == null){
					return;
				}

				if (msg != null) {
					switch (msg.what) {
					case UPDATE_START_DOWNLOAD:
						activity.showDownloadProgress();
						break;
					case UPDATE_DOWNLOAD_FAILED:
						activity.dismissDownloadProgress();
						break;
					case UPDATE_DOWNLOAD_SUCCESS:
						// Installation uses activity.apkPath, which the listener sets before
						// posting this code.
						activity.dismissDownloadProgress();
						
						// 下载完成，开始安装
						ToastUtils.showToast(activity.context,
								activity.getResources().getString(R.string.str_download_success));
						// 覆盖安装
						DeviceUtils.installApk(activity.context, activity.apkPath);
						break;
					case UPDATE_DOWNLOADING:
						// For this code msg.obj must be a ProgressInfo; any other object makes the
						// cast throw ClassCastException.
						ProgressInfo info = (ProgressInfo) msg.obj;
						activity.updateDownloadProgress(info.bytesLoaded, info.totalBytes);
						break;
					default:
						break;
					}
				}
				if(msg.obj instanceof ProgressInfo){
					ProgressInfo info = (ProgressInfo) msg.obj;
					activity.updateDownloadProgress(info.bytesLoaded, info.totalBytes);
				}
			}
		}
