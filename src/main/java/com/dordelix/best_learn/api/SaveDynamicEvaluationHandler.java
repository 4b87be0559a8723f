/*
 * Receives the reply to saving a dynamic evaluation and reports it to the owning ApiClient. A
 * non-null ResponseMsg<String> with code 1000 is forwarded whole as success. A null parse or any
 * other code forwards the server's message text, or null, as a failure. onFailure reports null as
 * a failure in both branches, and only a body containing both "401" and "Android Toast" adds the
 * fixed-text login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SaveDynamicEvaluationHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	SaveDynamicEvaluationHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		ResponseMsg<String> msg = (ResponseMsg<String>) GsonUtil.parseExposed(response, new SaveDynamicEvaluationTypeToken(this).getType());
		if (msg != null && msg.getCode() == 1000) {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=saveDynamicEvaluation", msg, true);
		}else {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=saveDynamicEvaluation", msg != null ? msg.getMsg() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// a 401 answer means the login is no longer valid
		if (content != null && content.contains("401") && content.contains("Android Toast")) 	{
			// The failure still reaches the caller through dispatchResult, then the toast shows.
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=saveDynamicEvaluation", null, false);
			ToastUtils.showToast(callback.context, "请再次登录");
		}else {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=saveDynamicEvaluation", null, false);
		}
		
	}

}
