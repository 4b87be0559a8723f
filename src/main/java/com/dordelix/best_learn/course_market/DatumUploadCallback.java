/*
 * Success ignores the response body. Failure logs the message before choosing the toast text from
 * it.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * Reports the result of the settings screen's avatar upload through toasts.
 */
class DatumUploadCallback extends RequestCallBack<String> {

	final DatumActivityNew activity;

	DatumUploadCallback(DatumActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		ToastUtils.showToast(activity, activity.getResources()
				.getString(R.string.title_spirit_bi_upload_success));
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// msg + "" logs the text "null" instead of passing a null message to Log.i.
		Log.i("onFailure", msg + "");
		// The re-login text needs both "401" and "Android Toast" in the message. Otherwise,
		// including when msg is null, msg is shown as it is.
		if (msg != null && msg.contains("401") && msg.contains("Android Toast")) {
			ToastUtils.showToast(activity,
					activity.getResources().getString(R.string.please_login_again));
		} else {
			ToastUtils.showToast(activity, msg);
		}
	}
}
