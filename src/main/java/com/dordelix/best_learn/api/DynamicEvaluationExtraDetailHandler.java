/*
 * Receives the reply to the extra-detail evaluation request and reports it to the owning
 * ApiClient. The body is parsed with a SelfCommendResultsTypeToken into a raw ResponseMsg, and a
 * non-null message with code 1000 forwards only the payload from getT() as success. Any other
 * reply forwards the message text or null as a failure. onFailure does the same with null, and
 * adds the resource-based login toast when the body contains both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class DynamicEvaluationExtraDetailHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	DynamicEvaluationExtraDetailHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		ResponseMsg msg = (ResponseMsg) GsonUtil.parseExposed(response, new SelfCommendResultsTypeToken(this).getType());
		if (msg != null && msg.getCode() == 1000) {
			callback.dispatchResult("http://client.example/ws/evaluation.do?action=getDynamicEvaluationExtraDetial&id={id}", msg.getT(), true);
		}else {
			callback.dispatchResult("http://client.example/ws/evaluation.do?action=getDynamicEvaluationExtraDetial&id={id}", msg != null ? msg.getMsg() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// a 401 answer means the login is no longer valid
		if (content != null && content.contains("401") && content.contains("Android Toast")) 	{
			callback.dispatchResult("http://client.example/ws/evaluation.do?action=getDynamicEvaluationExtraDetial&id={id}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		}else {
			callback.dispatchResult("http://client.example/ws/evaluation.do?action=getDynamicEvaluationExtraDetial&id={id}", null, false);
		}
	}

}
