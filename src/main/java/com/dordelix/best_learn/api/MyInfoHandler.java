/*
 * Handles the reply to the getMyInfoAndRecharge request, parsing it through MyInfoTypeToken into a
 * ResponseMsg of User and reporting the outcome to the owning ApiClient's dispatchResult.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class MyInfoHandler extends AsyncHttpResponseHandler {

	final ApiClient owner;

	MyInfoHandler(ApiClient host) {
		super();
		this.owner = host;
	}

	@Override
	public void onSuccess(String objectJson) {
		final ResponseMsg<User> result = 
				(ResponseMsg<User>)GsonUtil.parseExposed(objectJson, new MyInfoTypeToken(this).getType());
		if (result != null && result.getCode() == 1000) {
			// On code 1000 the whole ResponseMsg, not its User payload, is dispatched; the other
			// branch sends only the payload, so receivers get different types on the two paths.
			owner.dispatchResult("http://client.example/ws/user.do?action=getMyInfoAndRecharge", result, true);
		}else {
			owner.dispatchResult("http://client.example/ws/user.do?action=getMyInfoAndRecharge", result != null ? result.getT() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// session expired: report the failure and ask the user to log in again
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.dispatchResult("http://client.example/ws/user.do?action=getMyInfoAndRecharge", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else {
			owner.dispatchResult("http://client.example/ws/user.do?action=getMyInfoAndRecharge", null, false);
		}
	}
}
