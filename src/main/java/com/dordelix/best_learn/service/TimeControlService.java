/*
 * Limits use to a daily time window by working out how many seconds remain until today's end time.
 * For users with role code "4" it counts those seconds down on a background thread and broadcasts
 * a shutdown action at zero. The window comes from the server through ApiClient when a user with a
 * uid is stored, and from times saved in UserPrefs otherwise or when the server call fails. A
 * partial wake lock is held from start until destroy.
 */
package com.dordelix.best_learn.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.TextView;

import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.LimitSetting;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 使用时段控制服务<br>
 * 获取允许使用的时间段，计算当前时段剩余秒数，时间用完后发送关闭界面广播。
 */
public class TimeControlService extends Service implements ResultCallback{
	
	 private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	 /**
	  * The day pattern ends with a space, so appending a stored "HH:mm" time such as "08:30" gives
	  * text that TIME_FORMAT can parse.
	  */
	 private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd ");
	 
	 private PowerManager.WakeLock wakeLock;
	 
	 private HandlerThread handlerThread;
	 
	 /**
	  * Created on first use in onResult and set to null in onDestroy. The runnable checks for null
	  * before reposting, so setting this to null stops the reposting.
	  */
	 Handler handler;
	 
	 /**
	  * Runs on the handler thread: counts down one second per pass and reposts itself one second
	  * later; at zero it broadcasts shutdown once and stops.
	  */
	 private Runnable periodicRunnable = new Runnable() {
		@Override
		public void run() {
			//判断剩余时间是否>0s
			if(remainingSeconds>0){
				try {
					synchronized (TimeControlService.this) { remainingSeconds --; }
					
					if(handler != null){
						handler.postDelayed(periodicRunnable, 1000);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				//当前使用时段的使用时间运行完毕，发送关闭界面广播
				sendShutdownBroadcast();
			}
		}
	 };
	
	 
	 TextView tipView;
	
	 
	/**剩余秒数**/
	volatile int remainingSeconds = 60;
	
	boolean restricted = false;
	
	AlertDialog.Builder dialogBuilder = null;
	Dialog dialog = null;
	User user = null;
	ApiClient office;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		//申请wakeLock，保持CPU运行
 		acquireWakeLock();
		
 		// With no stored user or a uid of 0, the time comes only from saved times and onResult
 		// never runs, so no countdown starts on this path.
 		user = UserPrefs.loadUser(this);
 		if(user!=null&&user.getUid()!=0){
 			long uid = user.getUid();
 			if("4".equals(user.getRolecode())){
 				uid = user.getInvite_uid();
 			}
 			office = new ApiClient(this);
 			office.setCallback(this);
 			office.loadTypeStatus(uid, 3);
 		}else{
 			initRemainingTime();
 		}
 		
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(handler != null){
			handler.removeCallbacks(periodicRunnable);
			handlerThread.quit();
			handler = null;
		}
		releaseWakeLock();
	}


	private void acquireWakeLock() {
		if(wakeLock==null){
			wakeLock = ((PowerManager)getSystemService (Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,"XingDao_TimeControlService");
			wakeLock.acquire();
		}
	 }
	
	final void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();//释放锁
			wakeLock = null;
		}
	}
	
	
	private void initRemainingTime() {
		String[] times=UserPrefs.getPadUseTimes(this);
		Date curTime = new Date();
		String currentDay = DAY_FORMAT.format(curTime);
		try {
			// times must hold at least two entries. Only ParseException is caught, so a shorter
			// array or null throws out of this method.
			Date start = TIME_FORMAT.parse(currentDay+times[0]);
			Date end = TIME_FORMAT.parse(currentDay+times[1]);
			// Example: a window of 08:00 to 20:00 and a current time of 19:58:30.000 give (20:00 -
			// 19:58:30) = 90 seconds, while any time outside the window gives 60. A window whose
			// end is before its start counts every time as outside.
			if(curTime.before(start)||curTime.after(end)){
				//当前非使用时段时间值。
				synchronized (this) { remainingSeconds = 60; }
			}else{
				synchronized (this) { remainingSeconds = (int)((end.getTime()-curTime.getTime())/1000); }//从当前时间起，有剩余的time s
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	//发送关闭页面广播
	final void sendShutdownBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.dordelix.best_learn.action.SHUT_DOWN");
		sendBroadcast(intent);
	}


	@Override
	public void onResult(String url, Object result, boolean success) {
		// Only the time-window response updates remainingSeconds; any other url skips straight to
		// starting the countdown.
		if(ApiUrls.GET_TIME_URL.equals(url)){
			if(success){
				try{
					LimitSetting times=(LimitSetting) result;
					String start = times.getStart_time();
					String end = times.getEnd_time();
					// Times are saved before parsing, so a ParseException below leaves them stored
					// while remainingSeconds keeps its old value.
					UserPrefs.savePadUseTimes(this, new String[]{start,end});
						Date curTime = new Date();
						String currentDay = DAY_FORMAT.format(curTime);
						try {
							Date start2 = TIME_FORMAT.parse(currentDay+start);
							Date end2 = TIME_FORMAT.parse(currentDay+end);
							if(curTime.before(start2)||curTime.after(end2)){
								//当前非使用时段时间值。
								synchronized (this) { remainingSeconds = 60; }
							}else{
								synchronized (this) { remainingSeconds = (int)((end2.getTime()-curTime.getTime())/1000); }//从当前时间起，有剩余的time s
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
				}catch(Exception e){
					e.printStackTrace();
					initRemainingTime();
				}
			}else{
				initRemainingTime();
			}
		}
		
		if(user!=null&&user.getUid()!=0&&"4".equals(user.getRolecode())){
			if(handler== null){
				handlerThread = new HandlerThread("XingDao_PeriodHandlerThread");
	    		handlerThread.start();
	    		handler = new Handler(handlerThread.getLooper());
			}
			// Removing first keeps a second chain from running, which would count down twice per
			// second.
			handler.removeCallbacks(periodicRunnable);
			handler.post(periodicRunnable); // 启动定时器
		}
	}

}
