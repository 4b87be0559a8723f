/*
 * Forwards a request outcome to ApiClient.onResult under ApiUrls.VERIFY_CODE_URL without any
 * parsing. Success reports null with true, and failure reports the raw response body, as received,
 * with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;

class SimpleCallbackHandler extends AsyncHttpResponseHandler {

	final ApiClient client;

	SimpleCallbackHandler(ApiClient client) {
		this.client = client;
	}

	@Override
	public void onSuccess(String content) {
		client.onResult(ApiUrls.VERIFY_CODE_URL, null, true);

	}

	@Override
	public void onFailure(Throwable error, String content) {
		client.onResult(ApiUrls.VERIFY_CODE_URL, content, false);

	}

}
