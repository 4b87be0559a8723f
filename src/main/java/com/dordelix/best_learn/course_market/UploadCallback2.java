/*
 * Reports the outcome of an upload request with toasts and logs progress while uploading.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class UploadCallback2 extends RequestCallBack<String> {
	final PersonnalInfoActivity activity;

	UploadCallback2(PersonnalInfoActivity activity) {
		this.activity = activity;
	}

	public void onFailure(HttpException exception, String message) {
		Log.i("onFailure", "" + message);
		// Only a message containing both "401" and "Android Toast" gets the login-again text; any
		// other message, null included, is shown as it came.
		if ((message == null) || (!message.contains("401")) || (!message.contains("Android Toast"))) {
			ToastUtils.showToast(this.activity, message);
			return;
		}
		ToastUtils.showToast(this.activity, this.activity.getResources().getString(R.string.please_login_again));
	}

	public void onLoading(long total, long current, boolean isUploading) {
		if (isUploading) {
			// Integer percentage, computed as a long before the cast, e.g. 30 of 120 gives 25.
			Log.i("onLoading", "" + (int) (current * 100L / total));
		}
	}

	public void onStart() {
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		ToastUtils.showToast(this.activity, this.activity.getResources().getString(R.string.title_spirit_bi_upload_success));
	}
}
