/*
 * Receives the reply to the evaluation-detail request and reports it to the owning ApiClient. For
 * a non-null ResponseMsg<DynamicEvaluationDetial> with code 1000, onSuccess forwards just the
 * payload from getT() rather than the envelope, so callers get the detail object directly. Other
 * replies forward the message text or null as a failure. onFailure reports null as a failure in
 * both branches, and here the toast text comes from the string resource please_login_again.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.DynamicEvaluationDetial;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class DynamicEvaluationDetailHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	DynamicEvaluationDetailHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		ResponseMsg<DynamicEvaluationDetial> msg = (ResponseMsg<DynamicEvaluationDetial>) GsonUtil.parseExposed(response, new DynamicEvaluationDetailTypeToken(this).getType());
		if (msg != null && msg.getCode() == 1000) {
			callback.dispatchResult("http://client.example/ws/evaluation.do?action=getDynamicEvaluationDetial&id={id}", msg.getT(), true);
		}else {
			callback.dispatchResult("http://client.example/ws/evaluation.do?action=getDynamicEvaluationDetial&id={id}", msg != null ? msg.getMsg() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// a 401 answer means the login is no longer valid
		if (content != null && content.contains("401") && content.contains("Android Toast")) 	{
			callback.dispatchResult("http://client.example/ws/evaluation.do?action=getDynamicEvaluationDetial&id={id}", null, false);
			// Resolving the string resource needs callback.context to be non-null at this point.
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		}else {
			callback.dispatchResult("http://client.example/ws/evaluation.do?action=getDynamicEvaluationDetial&id={id}", null, false);
		}
	}

}
