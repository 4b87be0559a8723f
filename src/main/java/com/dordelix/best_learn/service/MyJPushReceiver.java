/*
 * Handles JPush broadcasts by action, logging the extras of every incoming intent first. A
 * received notification whose title equals BackgroundKeys.classModuleKey triggers a class-module
 * request answered by ClassModelCallback, and the notification is then cleared. An opened
 * notification is routed to a screen chosen by the JSON in its extra field. Registration,
 * rich-push and connection-change broadcasts are only logged, and custom messages go to a method
 * that only logs. Routing reads extra1 as a page code and extra2 or extra3 as numeric ids, then
 * starts each activity in a new task from the receiver's context.
 */
package com.dordelix.best_learn.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dordelix.best_learn.BackgroundKeys;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.course_market.AssessReportActivity;
import com.dordelix.best_learn.course_market.CheckThreeGoodParentsEvaluateActivity;
import com.dordelix.best_learn.course_market.CourseOrgDetailActivity;
import com.dordelix.best_learn.course_market.CourseSignInRecordActivity;
import com.dordelix.best_learn.course_market.LittleManTeacherCommentActivity;
import com.dordelix.best_learn.course_market.MineCourseActivity;
import com.dordelix.best_learn.course_market.ScoreReportActivity;
import com.dordelix.best_learn.course_market.ThreeGoodLittleManXxxActivity;
import com.dordelix.best_learn.ui.HomeWorkRemarkActivity;
import com.dordelix.best_learn.ui.OrgNoticeActivity;
import com.dordelix.best_learn.ui.newui.EveryDayHeadlinesDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义 JPush 接收器
 */
public class MyJPushReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// formatExtras below iterates this bundle, so an intent without extras throws
		// NullPointerException before any branch runs.
		Bundle bundle = intent.getExtras();
		Log.d("JPush", "[MyJPushReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d("JPush", "[MyJPushReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyJPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyJPushReceiver] 接收到推送下来的通知");
			// Kept so that this exact notification can be removed once it has served as the
			// class-module trigger.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d("JPush", "[MyJPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Log.d("JPush", "[MyJPushReceiver] title: " + title);
			Log.d("JPush", "[MyJPushReceiver] content: " + content);
			// Only the title selects an action here; content is read just for logging, extra is
			// not used, and any other title leaves the notification shown.
			if(title!=null){
				if(title.equals(BackgroundKeys.classModuleKey)){
					ApiClient api = new ApiClient(context);
					// ClassModelCallback stores the returned setting and shows a toast; the
					// receiver instance passed in is only kept as a field there.
					api.setCallback(new ClassModelCallback(MyJPushReceiver.this,context));
					api.getClassModules();
					
					// Cleared right after the request is issued, whatever the outcome of that
					// request.
					JPushInterface.clearNotificationById(context, notifactionId); //清除通知
				}
			}
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyJPushReceiver] 用户点击打开了通知");
			openActivityFromExtra(bundle,context);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyJPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyJPushReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d("JPush", "[MyJPushReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
	/**
	 * 根据通知附加字段打开对应页面
	 */
	private void openActivityFromExtra(Bundle bundleExtra,Context context) {
		// The alert text is read and discarded; only the extra JSON decides the target page.
		bundleExtra.getString(JPushInterface.EXTRA_ALERT);
		// extra是Json字段，包含跳转页面的标识位等等
		String extra = bundleExtra.getString(JPushInterface.EXTRA_EXTRA);
		try {
			JSONObject json = new JSONObject(extra);
			// getString throws JSONException when a key is absent, and the catch at the end then
			// logs it so that no page opens. Codes other than "1" to "11" fall through every
			// branch and also open nothing.
			String content_id = json.getString("extra1");
			if(content_id.equals("1")){//三好小人
				String lessonId = json.getString("extra2");
				if(!TextUtils.isEmpty(lessonId)){
					// Integer.valueOf throws NumberFormatException on non-numeric text, and the
					// JSONException handler does not catch it, so here and in the other parses
					// outside code 7 it leaves onReceive. The isEmpty check screens out only empty
					// strings.
					int mLessonId = Integer.valueOf(lessonId);
					Intent intent = new Intent();
					intent.setClass(context, ThreeGoodLittleManXxxActivity.class);
					// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
					// non-Activity context. CLEAR_TOP drops any activities above an existing
					// instance of the target in its task.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("mCourseId", mLessonId);
					context.startActivity(intent);
				}
			}else if(content_id.equals("2")){//机构详情
				String org_id = json.getString("extra2");
				if(!TextUtils.isEmpty(org_id)){
					int mOrgId = Integer.valueOf(org_id);
					Intent intent = new Intent(context,CourseOrgDetailActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("id", mOrgId);
					intent.putExtra("isStren", true);
					context.startActivity(intent);
				}
			}else if(content_id.equals("3")){//查看家庭作业
				Intent intent = new Intent(context, HomeWorkRemarkActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else if(content_id.equals("4")){//我的课程
				Intent intent = new Intent(context, MineCourseActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				// Opens the course list at a fixed position 2 and takes no id from the payload.
				intent.putExtra("KEY_COURSE_POSITION", 2);
				context.startActivity(intent);
			}else if(content_id.equals("5")){//小小评价
				String enrollInfoId = json.getString("extra2");
				String lessonId = json.getString("extra3");
				// Both ids must be non-empty. extra3 goes in as packageId and extra2 as
				// enrollInfoId, e.g. {"extra1":"5","extra2":"12","extra3":"34"} gives enrollInfoId
				// 12 and packageId 34.
				if(!TextUtils.isEmpty(enrollInfoId)&&!TextUtils.isEmpty(lessonId)){
					int mEnrollInfoId = Integer.valueOf(enrollInfoId);
					int mLessonId = Integer.valueOf(lessonId);
					Intent intent = new Intent(context,LittleManTeacherCommentActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("packageId", mLessonId);
					intent.putExtra("enrollInfoId", mEnrollInfoId);
					context.startActivity(intent);
				}
			}else if(content_id.equals("6")){//三好父母
				String enrollInfoId = json.getString("extra2");
				String lessonId = json.getString("extra3");
				// Same payload layout and extras as code 5, but this opens the parents' evaluation
				// screen.
				if(!TextUtils.isEmpty(enrollInfoId)&&!TextUtils.isEmpty(lessonId)){
					int mEnrollInfoId = Integer.valueOf(enrollInfoId);
					int mLessonId = Integer.valueOf(lessonId);
					Intent intent = new Intent(context,CheckThreeGoodParentsEvaluateActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("packageId", mLessonId);
					intent.putExtra("enrollInfoId", mEnrollInfoId);
					context.startActivity(intent);
				}
			}else if(content_id.equals("7")){//签到记录
				String lessonId = json.getString("extra2");
				int mLessonId;
				// Unlike the other codes there is no isEmpty check: empty or non-numeric text
				// throws NumberFormatException here, which is caught and ends the method without
				// opening anything.
				try {
					mLessonId = Integer.valueOf(lessonId);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					return;
				}
				Intent intent = new Intent(context,CourseSignInRecordActivity.class);
				intent.putExtra("lessonId", mLessonId);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else if(content_id.equals("8")){//打开教育机构通知activity
				Intent intent = new Intent(context,OrgNoticeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else if(content_id.equals("9")){//每日头条详情
				String invitationId = json.getString("extra2");
				if(!TextUtils.isEmpty(invitationId)){
					int mInvitationId = Integer.valueOf(invitationId);
					Intent intent = new Intent(context,EveryDayHeadlinesDetailActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("KEY_ARG_INVITATION_ID", mInvitationId);
					context.startActivity(intent);
				}
			}else if(content_id.equals("10")){//评估报告
				String finesseScoreId = json.getString("extra2");
				if(!TextUtils.isEmpty(finesseScoreId)){
					int mFinesseScoreId = Integer.valueOf(finesseScoreId);
					Intent intent = new Intent(context,AssessReportActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("id", mFinesseScoreId);
					// Codes 10 and 11 send the same pair of extras, id and isJPush true, to two
					// different report screens.
					intent.putExtra("isJPush", true);
					context.startActivity(intent);
				}
			}else if(content_id.equals("11")){//成绩报告
				String finesseScoreId = json.getString("extra2");
				if(!TextUtils.isEmpty(finesseScoreId)){
					int mFinesseScoreId = Integer.valueOf(finesseScoreId);
					Intent intent = new Intent(context,ScoreReportActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("id", mFinesseScoreId);
					intent.putExtra("isJPush", true);
					context.startActivity(intent);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 打印所有的 intent extra 数据
	private static String formatExtras(Bundle bundle){
		// Appends a newline and then "key:K, value:V" for each extra, so two extras yield two such
		// lines.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification id is an int and the connection flag is a boolean, and
			// Bundle.getString on those keys would return null, so they are read with their own
			// getters.
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}
			else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private void processCustomMessage(Context context, Bundle bundle) {
		// Custom messages are only logged; the bundle is not read.
		Log.d("JPush", "<<<<<<======processCustomMessage======>>>>>>");
	}
}
