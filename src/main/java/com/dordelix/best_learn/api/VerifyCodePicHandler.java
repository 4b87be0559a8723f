/*
 * Handles the reply to the getVerifyCodePic request for a UUID and reports through
 * ApiClient.onResult keyed by that URL template. A successful body is parsed with
 * VerifyCodePicType into a ResponseMsg with a String payload and passed whole, flagged true only
 * when it is non-null with code 1000. HTTP failures pass null with false, and add the login-again
 * toast when the body holds both 401 and Android Toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class VerifyCodePicHandler extends AsyncHttpResponseHandler {
	final ApiClient apiClient;

	VerifyCodePicHandler(ApiClient apiClient) {
		this.apiClient = apiClient;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		if ((content == null) || (!content.contains("401"))
				|| (!content.contains("Android Toast"))) {
			this.apiClient.onResult(
					"http://client.example/ws/user.do?action=getVerifyCodePic&UUID={UUID}",
					null, false);
			return;
		}
		this.apiClient.onResult(
				"http://client.example/ws/user.do?action=getVerifyCodePic&UUID={UUID}",
				null, false);
		ToastUtils.showToast(
				this.apiClient.context,
				this.apiClient.context.getResources().getString(
						R.string.please_login_again));
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg responseMsg = (ResponseMsg) GsonUtil.parseExposed(
				content, new VerifyCodePicType(this).getType());
		this.apiClient
				.onResult(
						"http://client.example/ws/user.do?action=getVerifyCodePic&UUID={UUID}",
						responseMsg, responseMsg != null && responseMsg.getCode() == 1000);
	}
}
