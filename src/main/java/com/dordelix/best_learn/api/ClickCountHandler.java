/*
 * Handles the click-count request only by logging under the tag "countClick". It neither parses
 * the body nor calls back to the owning ApiClient.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

class ClickCountHandler extends AsyncHttpResponseHandler {
	
	final ApiClient owner;

	ClickCountHandler(ApiClient owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String responseString) {
		Log.i("countClick", "countClick ===>>> success");
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.i("countClick", "countClick ===>>>failure : content" + content);
	}

}
