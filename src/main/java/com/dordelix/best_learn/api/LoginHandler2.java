/*
 * Handles the reply to the login2 request, logging each outcome under ApiClient.TAG and reporting
 * to ApiClient.onResult keyed by that URL template. Any HTTP success passes the whole parsed
 * ResponseMsg of User, or null if parsing returned nothing, with true regardless of its code. HTTP
 * failure passes null with false, and shows the login-again toast only when the body holds both
 * 401 and Android Toast.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class LoginHandler2 extends AsyncHttpResponseHandler {
	final ApiClient apiClient;

	LoginHandler2(ApiClient apiClient) {
		this.apiClient = apiClient;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.v(ApiClient.TAG, "login2===>>onFailure");
		this.apiClient
				.onResult(
						"http://client.example/ws/user.do?action=login2&phone={phone}&password={password}",
						null, false);
		if ((content != null) && (content.contains("401"))
				&& (content.contains("Android Toast")))
			ToastUtils.showToast(
					this.apiClient.context,
					this.apiClient.context.getResources().getString(
							R.string.please_login_again));
	}

	@Override
	public void onSuccess(String content) {
		Log.v(ApiClient.TAG, "login2===>>onSuccess");
		ResponseMsg responseMsg = (ResponseMsg) GsonUtil.parseExposed(
				content, new LoginUserType(this).getType());
		this.apiClient
				.onResult(
						"http://client.example/ws/user.do?action=login2&phone={phone}&password={password}",
						responseMsg, true);
	}
}
