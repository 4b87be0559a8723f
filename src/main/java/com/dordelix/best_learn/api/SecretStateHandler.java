/*
 * Reports the result of the secret-state change for an order number to ApiClient. The success body
 * is parsed with SecretStateTypeToken into ResponseMsg<String> and forwarded whole with true. Its
 * code is left for the listener to check. Failures report null with false, and the session markers
 * add a re-login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SecretStateHandler extends AsyncHttpResponseHandler {
	private static final String URL_CHANGE_SECRET_DATE =
			"http://client.example/ws/coursePackage.do?action=changeSecretState&outTradeNo={outTradeNo}";

	final ApiClient listener;
	SecretStateHandler(ApiClient listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<String> result = GsonUtil.parseExposed(content, new SecretStateTypeToken(this).getType());
		listener.onResult(URL_CHANGE_SECRET_DATE, result, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
        boolean isAppError = false;
        // Without this null guard, contains() would be called on a null body.
        if (content != null) {
            isAppError = content.contains("401") && content.contains("Android Toast");
        }
        if (isAppError) {
            listener.onResult(URL_CHANGE_SECRET_DATE, null, false);
            ToastUtils.showToast(listener.context, listener.context.getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult(URL_CHANGE_SECRET_DATE, null, false);
        }
    }
}
