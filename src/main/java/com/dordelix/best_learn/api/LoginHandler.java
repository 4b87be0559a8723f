/*
 * Handles the login reply by parsing the body directly as a User, not inside a ResponseMsg
 * wrapper, and passing it to ApiClient.onResult under the login endpoint template key. Success
 * always reports the parsed user with true. Failures report false, carrying a parsed user when the
 * error body is non-empty and not an HTML page, and null otherwise.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class LoginHandler extends AsyncHttpResponseHandler {

	final ApiClient client;

	LoginHandler(ApiClient client){
		this.client = client;
	}
	
	@Override
	public void onSuccess(String content) {
		Log.v(ApiClient.TAG, "onSuccess");
		User user = GsonUtil.parseExposed(content,
				User.class);
		client.onResult("http://client.example/ws/user.do?action=login&phone={phone}&password={password}", user,
				true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// A body with both "401" and "Android Toast" skips parsing and prompts a fresh login.
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			client.onResult("http://client.example/ws/user.do?action=login&phone={phone}&password={password}", null,
					false);
			ToastUtils.showToast(client.context, client.context.getResources().getString(R.string.please_login_again));
		}else {
			// A non-HTML error body is parsed as a user object
			if (content != null && content.length() > 0 && !content.startsWith("<html>")) {
				User user = GsonUtil.parseExposed(content,
						User.class);
				client.onResult("http://client.example/ws/user.do?action=login&phone={phone}&password={password}", user,
						false);
			}else {
				// Null, empty or "<html>"-prefixed bodies give a null user.
				client.onResult("http://client.example/ws/user.do?action=login&phone={phone}&password={password}", null,
						false);
			}
			
		}
	}

}
