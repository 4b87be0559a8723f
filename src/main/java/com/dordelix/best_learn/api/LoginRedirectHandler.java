/*
 * Watches a request only for an expired session. Success is ignored, and a failure body holding
 * both "401" and "Android Toast" shows the please_login_again toast. Nothing is reported to
 * onResult; ApiClient serves only for its context.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class LoginRedirectHandler extends AsyncHttpResponseHandler {
	final ApiClient listener;
	LoginRedirectHandler(ApiClient listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
	}

	@Override
	public void onFailure(Throwable error, String content) {
	    boolean loginRedirect = false;
        if (content != null) {
            loginRedirect = content.contains("401") && content.contains("Android Toast");
        }
        if (loginRedirect)
            ToastUtils.showToast(listener.context, listener.context.getResources().getString(R.string.please_login_again));
	}
}
