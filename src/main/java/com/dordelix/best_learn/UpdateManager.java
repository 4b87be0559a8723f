/*
 * Built only through Builder, which sets the activity and the UpdateInfo. setListener must follow
 * before startCheck, because the worker thread calls the listener without a null check. download
 * runs on that thread, takes the file name from the last path segment of the URL, and reports a
 * start, progress updates and one final outcome.
 */
package com.dordelix.best_learn;

import android.app.Activity;

import com.dordelix.best_learn.pojo.UpdateInfo;
import com.dordelix.best_learn.util.DownloadUtils;

/**
 * 下载新版本安装包：在新线程中下载 UpdateInfo 给出的地址，进度和结果交给 UpdateListener
 */
public class UpdateManager {

	private Activity activity;
	private UpdateInfo updateInfo;
	private UpdateListener listener;

	private UpdateManager() {
	}

	public UpdateManager setListener(UpdateListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * 开始下载
	 */
	public void startCheck() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				download();
			}
		}).start();
	}

	private void download() {
		final String url = updateInfo.getFile_name();
		if (url == null || url.length() == 0) {
			listener.onFailure("没有下载地址");
			return;
		}
		String dirPath = DownloadUtils.getFileDownloadDirPath();
		// Takes the text after the last '/': a URL ending in '/pkg/app-2.apk' gives 'app-2.apk'. A
		// URL ending in '/' gives an empty name, which falls back to the package name plus '.apk'.
		// A URL with no '/' is used whole, because lastIndexOf returns -1 and substring(0) is the
		// whole string.
		String fileName = url.substring(url.lastIndexOf('/') + 1);
		if (fileName.length() == 0) {
			fileName = activity.getPackageName() + ".apk";
		}
		// One-element arrays let the anonymous listener set flags that can still be read here
		// after downloadFile returns. No onStart means the connection could not be made; onStart
		// without onFailure means success.
		final boolean[] started = { false };
		final boolean[] failed = { false };
		DownloadUtils.downloadFile(url, dirPath, fileName, new DownloadUtils.OnDownloadListener() {
			@Override
			public void onStart() {
				started[0] = true;
				listener.onStart();
			}

			@Override
			public void onProgresss(int total, int progress) {
				// The int counts widen to long, and the upload flag is always false for a
				// download.
				listener.onProgress(total, progress, false);
			}

			@Override
			public void onFailure() {
				failed[0] = true;
				listener.onFailure("下载失败: " + url);
			}
		});
		if (!started[0]) {
			listener.onFailure("无法连接: " + url);
		} else if (!failed[0]) {
			listener.onSuccess(dirPath + "/" + fileName);
		}
	}

	public static class Builder {
		private final UpdateManager manager = new UpdateManager();

		public Builder setActivity(Activity activity) {
			manager.activity = activity;
			return this;
		}

		public Builder setUpdateInfo(UpdateInfo updateInfo) {
			manager.updateInfo = updateInfo;
			return this;
		}

		public UpdateManager build() {
			return manager;
		}
	}
}
