/*
 * Reports the outcome of a request whose reply body is never read, under the ApiUrls.SET_PWD_URL
 * key. onSuccess logs and sends null with true. onFailure logs the error and body, then sends null
 * with false. It adds a re-login toast when the body holds both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class SilentRequestHandler extends AsyncHttpResponseHandler{
	
	ApiClient presenter;
	SilentRequestHandler(ApiClient presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onSuccess(String content) {
		// The body is ignored, so any reply the library counts as success is reported as success.
		Log.v(ApiClient.TAG, "onSuccess");
		presenter.onResult(ApiUrls.SET_PWD_URL,null, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.e(ApiClient.TAG, "onFailure error : " + error.toString() + " content : " + content);
		if (content != null) {
			if (content.contains("401")) {
				if (content.contains("Android Toast")) {
					presenter.onResult(ApiUrls.SET_PWD_URL,null, false);
					
					ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
					return;
				}
			}
		}

		presenter.onResult(ApiUrls.SET_PWD_URL,null, false);
	}
		
		
	

}
