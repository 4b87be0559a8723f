/*
 * Receives one page of the dynamic-evaluation list and reports it to the owning ApiClient. The
 * body is decoded as a ResponseMsg wrapping a PageBean of DynamicEvaluation. A non-null message
 * with code 1000 forwards the whole envelope as success, while any other reply forwards the
 * message text or null as a failure. onFailure always reports null as a failure, and shows a
 * fixed-text toast only when the body contains both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.DynamicEvaluation;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class DynamicEvaluationListHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	DynamicEvaluationListHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		// The type and pageNumber placeholders stay unfilled in the key string, since this handler
		// never learns which page was requested.
		ResponseMsg<PageBean<DynamicEvaluation>> msg = (ResponseMsg<PageBean<DynamicEvaluation>>) GsonUtil.parseExposed(response, new DynamicEvaluationListTypeToken(this).getType());
		if (msg != null && msg.getCode() == 1000) {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=getDynamicEvaluation&type={type}&pageNumber={pageNumber}", msg, true);
		}else {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=getDynamicEvaluation&type={type}&pageNumber={pageNumber}", msg != null ? msg.getMsg() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// a 401 answer means the login is no longer valid
		if (content != null && content.contains("401") && content.contains("Android Toast")) 	{
			// A 401 answer still gives the caller a failed result, then asks for a new login.
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=getDynamicEvaluation&type={type}&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(callback.context, "请再次登录");
		}else {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=getDynamicEvaluation&type={type}&pageNumber={pageNumber}", null, false);
		}
	}

}
