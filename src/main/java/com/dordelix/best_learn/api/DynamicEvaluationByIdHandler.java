/*
 * Receives the reply to the fetch-evaluation-by-id request, decodes it as a ResponseMsg holding a
 * list of DynamicEvaluation, and reports the result to the owning ApiClient. Success means a
 * non-null message with code 1000 and hands over the whole envelope. A null parse or another code
 * hands over the message text or null with false. onFailure always reports null with false, and
 * adds a login toast only when the body contains both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.DynamicEvaluation;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class DynamicEvaluationByIdHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	DynamicEvaluationByIdHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		// The cast is unchecked; the token alone decides which element type Gson builds.
		ResponseMsg<List<DynamicEvaluation>> msg = (ResponseMsg<List<DynamicEvaluation>>) GsonUtil.parseExposed(response, new DynamicEvaluationByIdTypeToken(this).getType());
		if (msg != null && msg.getCode() == 1000) {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=getDynamicEvaluationById&id={id}", msg, true);
		}else {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=getDynamicEvaluationById&id={id}", msg != null ? msg.getMsg() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// a 401 answer means the login is no longer valid
		if (content != null && content.contains("401") && content.contains("Android Toast")) 	{
			// The caller still gets a failed result after a 401, then the new login prompt.
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=getDynamicEvaluationById&id={id}", null, false);
			ToastUtils.showToast(callback.context, "请再次登录");
		}else {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=getDynamicEvaluationById&id={id}", null, false);
		}
		
	}

}
