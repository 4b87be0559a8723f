/*
 * Receives the reply to the educational-found statistics request, decoded as a
 * ResponseMsg<OrderStatistics>, and reports it to the owning ApiClient. onSuccess does not test
 * the code: it forwards whatever the parse returns, null or any code, with true, so callers must
 * check the message themselves. onFailure reports null with false, and shows the resource-based
 * login toast when the body holds both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.OrderStatistics;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class EducationalFoundHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	EducationalFoundHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		ResponseMsg<OrderStatistics> msg = (ResponseMsg<OrderStatistics>) GsonUtil.parseExposed(response, new EducationalFoundTypeToken(this).getType());
		// All seven placeholders in the key string stay literal, and the same string must match
		// exactly in all three dispatch calls.
		callback.dispatchResult("http://client.example/ws/trainLesson.do?action=getEducationalFound&pageNumber={pageNumber}&startTime={startTime}&endTime={endTime}&type={type}&province={province}&city={city}&area={area}", msg, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// a 401 answer means the login is no longer valid
		if (content != null && content.contains("401") && content.contains("Android Toast")) 	{
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=getEducationalFound&pageNumber={pageNumber}&startTime={startTime}&endTime={endTime}&type={type}&province={province}&city={city}&area={area}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		}else {
			callback.dispatchResult("http://client.example/ws/trainLesson.do?action=getEducationalFound&pageNumber={pageNumber}&startTime={startTime}&endTime={endTime}&type={type}&province={province}&city={city}&area={area}", null, false);
		}
	}

}
