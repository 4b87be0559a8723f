/*
 * Passes the raw reverse-geocoding reply text to ApiClient.onResult without parsing it. Failures
 * pass null and false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class RegeocodeHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	RegeocodeHandler(ApiClient host) {
		callback = host;
	}

	@Override
	public void onSuccess(String content) {
		// The body string goes out unparsed, so decoding it is up to ApiClient.
		callback.onResult("http://gc.ditu.aliyun.com/regeocoding?l={l}&type={type}", content, true);
	}

	@Override
	public void onFailure(Throwable e, String content) {
		// This is the same 401 test and login toast used by the other handlers in this package.
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			callback.onResult("http://gc.ditu.aliyun.com/regeocoding?l={l}&type={type}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		} else {
			callback.onResult("http://gc.ditu.aliyun.com/regeocoding?l={l}&type={type}", null, false);
		}
	}

}
