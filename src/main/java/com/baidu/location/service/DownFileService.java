/*
 * Downloads files for bound clients, keyed by each item's id, and reports their progress to one
 * registered listener. A client binds, gets the instance through DownFileBind, registers a
 * RegisterUpDateInterface, and then starts items. Each running request stays in
 * downFileHttpHandlerMaps until it succeeds, fails or is stopped, and its item stays in
 * saveDateMaps so the callbacks can report it. The isCallBack flag gates every listener call and
 * stopDownFile, and clearDate or onDestroy turn it off. Ids that failed or were stopped go into
 * stopDownFileMaps, and begainDownFile refuses them until startDownFile removes them.
 */
package com.baidu.location.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.service.DownloadItem;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DownFileService extends Service {
	
	/**
	 * When false, listener callbacks are skipped and stopDownFile does nothing; it should only be
	 * true once registerUpDateInterface is set, because the callbacks call the listener without a
	 * null check.
	 */
	boolean isCallBack = false;
	/**
	 * 开始下载的列表
	 */
	Map<String, HttpHandler<File>> downFileHttpHandlerMaps = new HashMap<String, HttpHandler<File>>();
	/**
	 * 停止下载的列表
	 */
	Map<String, String> stopDownFileMaps = new HashMap<String, String>();
	
	/**
	 * 保持的实体类
	 */
	Map<String, DownloadItem> saveDateMaps = new HashMap<String, DownloadItem>();
	
	/**
	 * 已触发安装的Apk
	 */
	public Map<String,String> noSelfInstallMaps = new HashMap<String, String>();
	
	RegisterUpDateInterface registerUpDateInterface;
	
	/**
	 * Sets the listener before turning callbacks on, which is the order the callbacks need.
	 */
	public void setRegisterUpDateInterfaceAndDown(RegisterUpDateInterface registerUpDateInterface){
		this.registerUpDateInterface = registerUpDateInterface;
		setCallBack(true);
	}

	/*
	 * 第一次运行Servie需要呈现的方法 非 (non-Javadoc)
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();

	}

	/*
	 * 所有客户端解除绑定时调用 非 (non-Javadoc)
	 * @see android.app.Service#onUnbind(android.content.Intent)
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		Log.e("onUnbind", "-->");
		return super.onUnbind(intent);
	}

	/*
	 * 第一次访问绑定的Servie变时 非 (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		Log.e("onBind", "-->");
		return new DownFileBind();
	}

	/*
	 * unBind再次被绑时执行 非 (non-Javadoc)
	 * @see android.app.Service#onRebind(android.content.Intent)
	 */
	@Override
	public void onRebind(Intent intent) {
		Log.e("onRebind", "-->");
		super.onRebind(intent);
	}

	@Override
	public void onDestroy() {
		Log.e("onDestroy", "-->");
		super.onDestroy();
		//把沒有回掉的通通取消
		setCallBack(false);
		// Callbacks were switched off just above, so none of these cancellations reaches the
		// listener.
		Set<String> keys = downFileHttpHandlerMaps.keySet();
		for(String key:keys){
			HttpHandler<File> httpHandler = downFileHttpHandlerMaps.get(key);
			//不管李区，是否完成都去取消
			httpHandler.cancel();
		}
		downFileHttpHandlerMaps.clear();
		clearDate();
	}
	
	/**
	 * 设置设置回调状态
	 * true开始
	 * false:重置
	 * @param b
	 */
	private void setCallBack(boolean b){
		this.isCallBack = b;
	}
	
	/**
	 * 真正下载文件的方法
	 */
	public void begainDownFile(DownloadItem downloadItem){
		// An id that is already downloading, or that was stopped or failed, is ignored; to restart
		// one, call startDownFile, which first drops it from stopDownFileMaps.
		if(!stopDownFileMaps.containsKey(downloadItem.getId())&&
		   !downFileHttpHandlerMaps.containsKey(downloadItem.getId())){
			saveDateMaps.put(downloadItem.getId(), downloadItem);
			String url = downloadItem.getUrl();
			String id = downloadItem.getId();
			// downFile passes the id as the download's first argument and the url value plus .bak
			// as the second, which is the file written: onSuccess strips .bak from the result's
			// path.
			downFile(id,url);
		}
	}
	
	/**
	 * 下载文件
	 * @param id
	 * @param url
	 */
	private void downFile(final String id,String url){
		//下载文件名加.bak说明文件正在下载
		HttpHandler<File> httpHandler = new HttpUtils().download(
			id, url+".bak", true, true, new RequestCallBack<File>() {
					@Override
					public void onStart() {
						if(isCallBack)
						registerUpDateInterface.onStart();
					}
					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						// Integer percentage from the byte counts: 512 of 2048 gives 0.25, times
						// 100, so the item shows "25%".
						int progress =  (int) (((float)current/(float)total)*100);
						if(isCallBack){
							DownloadItem downloadItem = saveDateMaps.get(id);
							downloadItem.setProgress(progress+"%");
							registerUpDateInterface.onLoading(downloadItem);
							Log.e("--->downService", "url-->"+downloadItem.getUrl());
						}
					}
					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						File file  = new File(responseInfo.result.getAbsolutePath());
						String fileAbs = file.getAbsolutePath();
						//去除文件的.bak结尾
						 int bakIndex = fileAbs.lastIndexOf(".bak");
						 // lastIndexOf takes the final .bak, so /sdcard/a.apk.bak becomes
						 // /sdcard/a.apk; a failed rename is only logged, and success is still
						 // reported.
						 if(bakIndex >= 0){
							 String bakPath = fileAbs.substring(0,bakIndex);
							 if(!file.renameTo(new File(bakPath))){
								 Log.e("--->downService", "rename failed-->"+fileAbs);
							 }
						 }
						//反回正在下载的记录
						if(isCallBack){
							DownloadItem downloadItem = saveDateMaps.get(id);
							registerUpDateInterface.onSuccess(downloadItem);
							saveDateMaps.remove(id);
						}
						// The handler entry is removed even with callbacks off, so the id can be
						// downloaded again; in that case the item stays in saveDateMaps until
						// clearDate.
						downFileHttpHandlerMaps.remove(id);
					}
		
					@Override
					public void onFailure(HttpException error, String msg) {
						if(isCallBack){
							DownloadItem downloadItem = saveDateMaps.get(id);
							registerUpDateInterface.onFailure(downloadItem);
							saveDateMaps.remove(id);
							// Marked as stopped so begainDownFile refuses it until startDownFile
							// is called; with callbacks off, a failed id is not marked and can be
							// started again directly.
							stopDownFileMaps.put(id, id);
						}
						downFileHttpHandlerMaps.remove(id);
					}
			
		});
		//固有下载的id进行缓存，为已存在的下载对象和已下载过的进行过滤
		downFileHttpHandlerMaps.put(id, httpHandler);	
	}
	/**
	 * 清楚数据
	 */
	public void clearDate(){
		// Empties the stopped, item and install records but leaves running requests in
		// downFileHttpHandlerMaps, so those ids are still refused by begainDownFile until they
		// finish.
		setCallBack(false);
		this.stopDownFileMaps.clear();
		this.saveDateMaps.clear();
		this.noSelfInstallMaps.clear();
	}
	
	/**
	 * 停止下载
	 * @param id
	 */
	public void stopDownFile(String id){
		//停止回掉
		if(isCallBack){
			// The id is then marked stopped and its item dropped, so a later startDownFile needs
			// the item passed in again.
			HttpHandler<File> httpHandler = downFileHttpHandlerMaps.get(id);
			if(httpHandler != null){
				httpHandler.cancel();
			}
			downFileHttpHandlerMaps.remove(id);
			stopDownFileMaps.put(id, id);
			saveDateMaps.remove(id);
		}
	}
	
	/**
	 * 继续下载
	 * @param item
	 */
	public void startDownFile(DownloadItem item){
		if(stopDownFileMaps.containsKey(item.getId())){
			stopDownFileMaps.remove(item.getId());
		}
		begainDownFile(item);
		// Turns callbacks on even if no listener has been registered, so
		// setRegisterUpDateInterfaceAndDown has to come first.
		setCallBack(true);
	}
	
	/**
	 * 触发apk的安装
	 */
	public void startInstallApk(Context context,String path,boolean flag){
		//第一次进来先清空再把当前的加进去
		if(flag)
		noSelfInstallMaps.remove(path);
		// Each path opens the installer once until clearDate empties the record; passing flag true
		// removes the path first, so the installer opens again.
		if(!noSelfInstallMaps.containsKey(path)){
			DeviceUtils.installApk(context, path);
			noSelfInstallMaps.put(path, path);
		}
	}
	
	
	public static void startApk(Context context,String apkPath){  
        try{  
              
            // Nothing happens when the file is missing; the intent asks the system to open the
            // file as an APK, and any exception from starting it is printed and swallowed.
            if(FileUtil.fileExists(apkPath)){  
                Intent intent = new Intent(Intent.ACTION_VIEW);  
                intent.setDataAndType(Uri.parse("file://"+ apkPath) ,  
                        "application/vnd.android.package-archive");  
                intent.putExtra("play_time", String.valueOf(1200)); 
                context.startActivity(intent);  
            } 
            }catch(Exception e){  
                e.printStackTrace();  
            }  
    }
    
	


	/**
	 * 将当前Service实例返回给绑定方
	 */
	public class DownFileBind extends Binder {
		/**
		 * Returns the service itself, so a bound client in the same process calls its methods
		 * directly.
		 */
		public DownFileService getService() {
			return DownFileService.this;
		}
	}
	
	/**
	 * The onLoading item carries its progress text; onSuccess and onFailure receive the stored
	 * item for that id.
	 */
	public interface RegisterUpDateInterface{
		void onStart() ;
		void onLoading(DownloadItem downloadItem) ;
		void onSuccess(DownloadItem downloadItem);
		void onFailure(DownloadItem downloadItem);
	}



}
