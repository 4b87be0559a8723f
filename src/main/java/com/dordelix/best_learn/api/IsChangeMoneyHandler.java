/*
 * Receives the reply to the getIsChangeMoney request, decoded as ResponseMsg<Integer>, and passes
 * it to the owning ApiClient. onSuccess forwards the parsed message with true whatever its code,
 * even when parsing yields null. onFailure forwards null with false, and also shows the
 * resource-based login toast when the body contains both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class IsChangeMoneyHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	IsChangeMoneyHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		ResponseMsg<Integer> msg = (ResponseMsg<Integer>) GsonUtil.parseExposed(response, new IsChangeMoneyTypeToken(this).getType());
		callback.dispatchResult("http://client.example/ws/user.do?action=getIsChangeMoney", msg, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// a 401 answer means the login is no longer valid
		if (content != null && content.contains("401") && content.contains("Android Toast")) 	{
			callback.dispatchResult("http://client.example/ws/user.do?action=getIsChangeMoney", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		}else {
			callback.dispatchResult("http://client.example/ws/user.do?action=getIsChangeMoney", null, false);
		}
	}

}
