/*
 * Callback of an xUtils upload started from SettingActivity: it logs the upload progress and shows
 * a toast with the result.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

// xutils上传请求的回调
class SettingUploadCallback extends RequestCallBack<String> {

	final SettingActivity activity;
	
	SettingUploadCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		if (isUploading) {
			// Gives the percent done as a whole number, taken in long before the cast. For
			// example, 512 of 2048 bytes gives 51200 / 2048 = 25.
			int val = (int) (current * 100 / total);
			Log.i("onLoading", val + "");
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		ToastUtils.showToast(activity, activity.getResources()
				.getString(R.string.title_spirit_bi_upload_success));

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Log.i("onFailure", msg + "");
		// The login-again text is shown only when the message holds both substrings. Any other
		// failure message, null included, is passed to the toast as it is.
		if (msg != null && msg.contains("401")&&msg.contains("Android Toast")) {
			ToastUtils.showToast(activity,
					activity.getResources().getString(R.string.please_login_again));
		} else {
			ToastUtils.showToast(activity, msg);
		}
	}
}
