/*
 * Runs file downloads inside a bound service and keeps per-id state in four maps: running
 * handlers, ids marked failed or cancelled, items waiting to finish, and a tempPaths map that this
 * class only clears. addTask starts a download and stores its handler, and the DownloadCallback
 * made for each id moves the item between these maps and reports to the listener. Listener calls
 * happen only while the downloading flag is true. setListener and restartDownload set that flag,
 * and clearAll and onDestroy reset it, so setListener must be called before any download that
 * should be reported.
 */
package com.dordelix.best_learn.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件下载服务<br>
 * 先下载到 .bak 临时文件，下载完成后去掉 .bak 后缀。
 */
public class DownFileService extends Service {
	
	/**
	 * binder类
	 */
	public class DownBinder extends Binder {
		public DownFileService getService() {
			return DownFileService.this;
		}
	}
	
	public interface DownloadListener{
		void onStart();
		void onProgress(DownloadItem item);
		void onError(DownloadItem item);
		void onComplete(DownloadItem item);
	}
	
	
	DownloadListener listener;
	boolean downloading = false;
	Map<String,HttpHandler<File>> downloadHandlers = new HashMap<String,HttpHandler<File>>();
	Map<String,String> failedUrls = new HashMap<String,String>();
	Map<String,DownloadItem> pendingTasks = new HashMap<String,DownloadItem>();
	public Map<String, String> tempPaths = new HashMap<String, String>();

	
	
	public void setListener(DownloadListener listener) {
		this.listener = listener;
		setDownloading(true);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		Log.e("onUnbind", "-->");
		return super.onUnbind(intent);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		Log.e("onBind", "-->");
		return new DownBinder();
	}
	
	@Override
	public void onRebind(Intent intent) {
		Log.e("onRebind", "-->");
		super.onRebind(intent);
	}

	@Override
	public void onDestroy() {
		Log.e("onDestroy", "-->");
		super.onDestroy();
		
		// Dropping the flag first makes any callback that still arrives skip the listener and the
		// item maps.
		setDownloading(false);
		
		//取消全部下载任务
		for (String key : downloadHandlers.keySet()) {
			HttpHandler<File> h = downloadHandlers.get(key);
			h.cancel();
		}
		downloadHandlers.clear();
		
		clearAll();
	}

	private void setDownloading(boolean downloading){
		this.downloading = downloading;
	}
	
	/**
	 * 添加下载任务，已失败或正在下载的任务不重复添加
	 */
	public void addTask(DownloadItem item){
		// An id found in failedUrls stays blocked until restartDownload removes it, and an id
		// still in downloadHandlers is already running.
		if(!failedUrls.containsKey(item.getId())&&!downloadHandlers.containsKey(item.getId())){
			pendingTasks.put(item.getId(), item);
			downloadFile(item.getId(), item.getUrl());
		}
	}
	
	private void downloadFile(String id,String targetUrl){
		HttpUtils httpUtils = new HttpUtils();
		// In xUtils' download(url, target, autoResume, autoRename, callback), the item id is
		// passed as the source URL and the item url plus ".bak" as the local target file;
		// DownloadCallback later strips that suffix.
		HttpHandler<File> handler = httpUtils.download(id, targetUrl.concat(".bak"), true, true, new DownloadCallback(this, id));
		downloadHandlers.put(id, handler);
	}
	
	public void clearAll() {
		setDownloading(false);
		failedUrls.clear();
		pendingTasks.clear();
		tempPaths.clear();
	}
	
	public void cancelDownload(String id){
		if(downloading){
			HttpHandler<File> h = downloadHandlers.get(id);
			if(h != null){
				h.cancel();
			}
			downloadHandlers.remove(id);
			// Marks the id as failed so that a later addTask ignores it until restartDownload
			// clears the mark.
			failedUrls.put(id, id);
			pendingTasks.remove(id);
		}
	}
	
	public void restartDownload(DownloadItem item) {
		if(failedUrls.containsKey(item.getId())){
			failedUrls.remove(item.getId());
		}
		addTask(item);
		setDownloading(true);
	}
	
}
