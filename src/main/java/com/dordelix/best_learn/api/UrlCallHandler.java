/*
 * Reports the update-limit-range request to the owning ApiClient under
 * ApiUrls.UPDATE_LIMIT_RANGE_URL without reading the response body. Any success callback sends
 * null, true, and any failure sends null, false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.util.ToastUtils;

class UrlCallHandler extends AsyncHttpResponseHandler {
	
	final ApiClient owner;

	UrlCallHandler(ApiClient owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String responseString) {
		owner.notifyResult(ApiUrls.UPDATE_LIMIT_RANGE_URL, null, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// The login toast is shown only when the failure body contains both "401" and "Android
		// Toast".
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.notifyResult(ApiUrls.UPDATE_LIMIT_RANGE_URL, null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else{
			owner.notifyResult(ApiUrls.UPDATE_LIMIT_RANGE_URL, null, false);
		}
	}

}
