/*
 * Builds a form body on the caller's thread, reading the uid through UserPrefs. It then starts a
 * new thread for each report, which POSTs the body to UrlConstant.saveActionHistory. The response
 * code or the failure is only logged, and nothing is retried or returned.
 */
package com.dordelix.best_learn.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.dordelix.best_learn.UrlConstant;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 记录用户在某个学习模块停留的时间：在后台线程把记录提交给服务器（进步历程）
 */
public class StatisticsReporter {

	private static final String TAG = "StatisticsReporter";

	/**
	 * @param type 模块类别，见 CategoryType
	 * @param startTime 进入时间（毫秒）
	 * @param endTime 离开时间（毫秒）
	 * @param topicId 帖子/话题 id，没有时为 null
	 * @param context 用来读取当前用户
	 */
	public static void report(int type, long startTime, long endTime, String topicId, Context context) {
		final StringBuilder form = new StringBuilder();
		form.append("uid=").append(UserPrefs.loadUser(context).getUid());
		form.append("&type=").append(type);
		form.append("&start_time=").append(startTime);
		form.append("&end_time=").append(endTime);
		if (topicId != null) {
			// Only topicId is encoded; type and the two times are numbers and need no escaping.
			form.append("&topicid=").append(Uri.encode(topicId));
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				post(UrlConstant.saveActionHistory, form.toString());
			}
		}).start();
	}

	private static void post(String url, String form) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			// getResponseCode sends the request and waits for the reply, so the report is complete
			// only after this call.
			Log.i(TAG, "report " + form + " -> " + con.getResponseCode());
		} catch (Exception e) {
			Log.i(TAG, "report failed: " + e);
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
