/*
 * Receives xUtils download events for one id and updates DownFileService's maps and listener,
 * reading the service's package-private fields directly.
 */
package com.dordelix.best_learn.service;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * download callback
 */
class DownloadCallback extends RequestCallBack<File>{
	final DownFileService service;
	/**
	 * Holds the item id, which is the key into every service map.
	 */
	private final String url;
	
	DownloadCallback(DownFileService service, String id) {
		this.service = service;
		this.url = id;
	}

	@Override
	public void onStart() {
		if(service.downloading){
			service.listener.onStart();
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Example: current 512 of total 2048 gives (int)25.0 = 25, which is shown as "25%".
		int progress = (int)((float)current/total*100);
		if(service.downloading){
			DownloadItem item = service.pendingTasks.get(url);
			item.setProgress(String.valueOf(progress) + "%");
			service.listener.onProgress(item);
			Log.e("--->downService", "url-->"+item.getUrl());
		}
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		File file = new File(responseInfo.result.getAbsolutePath());
		String path = file.getAbsolutePath();
		// Example: /x/a.mp4.bak becomes /x/a.mp4. A path without ".bak" makes lastIndexOf return
		// -1, and substring then throws.
		String _path = path.substring(0,path.lastIndexOf(".bak"));
		file.renameTo(new File(_path));
		if(service.downloading){
			DownloadItem item = service.pendingTasks.get(url);
			service.listener.onComplete(item);
			service.pendingTasks.remove(url);
		}
		// The handler is removed whether or not the flag is set, so the same id can be added
		// again.
		service.downloadHandlers.remove(url);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if(service.downloading){
			DownloadItem item = service.pendingTasks.get(url);
			service.listener.onError(item);
			service.pendingTasks.remove(url);
			service.failedUrls.put(url,url);
		}
		service.downloadHandlers.remove(url);
	}
	
}
