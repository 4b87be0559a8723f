/*
 * Receives the reply to updating a dynamic evaluation by id and flag, and reports it to the owning
 * ApiClient. Only a non-null ResponseMsg<String> with code 1000 counts as success and is forwarded
 * whole. Otherwise the message text, or null when parsing failed, goes out with false. onFailure
 * always sends null with false, and adds the fixed-text login toast when the body contains both
 * "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class UpdateDynamicEvaluationHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	UpdateDynamicEvaluationHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		ResponseMsg<String> msg = (ResponseMsg<String>) GsonUtil.parseExposed(response, new UpdateDynamicEvaluationTypeToken(this).getType());
		if (msg != null && msg.getCode() == 1000) {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=updateDynamicEvaluation&id={id}&flag={flag}", msg, true);
		}else {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=updateDynamicEvaluation&id={id}&flag={flag}", msg != null ? msg.getMsg() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// a 401 answer means the login is no longer valid
		if (content != null && content.contains("401") && content.contains("Android Toast")) 	{
			// The failure still reaches the caller through dispatchResult, then the toast shows.
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=updateDynamicEvaluation&id={id}&flag={flag}", null, false);
			ToastUtils.showToast(callback.context, "请再次登录");
		}else {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=updateDynamicEvaluation&id={id}&flag={flag}", null, false);
		}
		
	}

}
