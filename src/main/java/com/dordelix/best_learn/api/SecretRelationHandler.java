/*
 * Reports the outcome of the saveUserSecretRelation request to the owning ApiClient. The response
 * is parsed as a ResponseMsg<String> using a StringResponseTypeToken built from this handler.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SecretRelationHandler extends AsyncHttpResponseHandler {
	
	final ApiClient owner;

	SecretRelationHandler(ApiClient owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<String> ret = GsonUtil.parseExposed(content,
				new StringResponseTypeToken(this).getType());
		// Only code 1000 forwards the payload. Every other outcome, including a parsed message
		// with another code, reports null and false.
		if (ret != null && ret.getCode() == 1000) {
			owner.notifyResult("http://client.example/ws/secret.do?action=saveUserSecretRelation", ret.getT(), true);
		} else {
			owner.notifyResult("http://client.example/ws/secret.do?action=saveUserSecretRelation", null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// The login toast is shown only when the body contains both "401" and "Android Toast".
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.notifyResult("http://client.example/ws/secret.do?action=saveUserSecretRelation", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else{
			owner.notifyResult("http://client.example/ws/secret.do?action=saveUserSecretRelation", null, false);
		}
	}

}
