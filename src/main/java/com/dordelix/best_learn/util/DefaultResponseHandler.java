/*
 * Package-private async HTTP handler that only logs: a verbose entry on success and an error entry
 * with the exception and response body on failure.
 */
package com.dordelix.best_learn.util;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

class DefaultResponseHandler extends AsyncHttpResponseHandler {

	@Override
	public void onSuccess(String content) {
		Log.v("", "onSuccess");
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.e("", "onFailure error : " + error.toString()
				+ " content : " + content);
	}
}
