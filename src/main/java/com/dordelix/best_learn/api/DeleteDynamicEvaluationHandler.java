/*
 * Receives the reply to the delete-dynamic-evaluation request and reports it to the owning
 * ApiClient through dispatchResult, always keyed by the same endpoint template string. onSuccess
 * parses the body with a DeleteDynamicEvaluationTypeToken and reports success only for a non-null
 * message whose code is 1000. Any other reply, and every transport failure in onFailure, is
 * reported as a failure.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class DeleteDynamicEvaluationHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	DeleteDynamicEvaluationHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		ResponseMsg<String> msg = (ResponseMsg<String>) GsonUtil.parseExposed(response, new DeleteDynamicEvaluationTypeToken(this).getType());
		// A null parse result or any other code lands in the else branch, which passes the
		// server's message text, or null, with false.
		if (msg != null && msg.getCode() == 1000) {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=delDynamicEvaluation&id={id}", msg, true);
		}else {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=delDynamicEvaluation&id={id}", msg != null ? msg.getMsg() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// a 401 answer means the login is no longer valid
		if (content != null && content.contains("401") && content.contains("Android Toast")) 	{
			// The 401 path reports the failure to the caller, then asks for a new login.
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=delDynamicEvaluation&id={id}", null, false);
			ToastUtils.showToast(callback.context, "请再次登录");
		}else {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=delDynamicEvaluation&id={id}", null, false);
		}
		
	}

}
