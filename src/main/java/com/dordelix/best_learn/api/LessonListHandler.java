/*
 * Receives one page of the lesson list, searched by name, and reports it to the owning ApiClient.
 * The body is parsed with a TrainLessonPageTypeToken and forwarded with true without any code
 * check, so a null parse or an error code still reports success. onFailure reports null with
 * false, and shows the resource-based login toast only when the body contains both "401" and
 * "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class LessonListHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	LessonListHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		// Raw ResponseMsg; the payload type comes from TrainLessonPageTypeToken's getType(), not from
		// this declaration.
		ResponseMsg msg = (ResponseMsg) GsonUtil.parseExposed(response, new TrainLessonPageTypeToken(this).getType());
		// Callers must check the message for null and for its code themselves.
		callback.dispatchResult("http://client.example/ws/user.do?action=getLessonList&searchName={searchName}&pageNumber={pageNumber}", msg, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// a 401 answer means the login is no longer valid
		if (content != null && content.contains("401") && content.contains("Android Toast")) 	{
			callback.dispatchResult("http://client.example/ws/user.do?action=getLessonList&searchName={searchName}&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		}else {
			callback.dispatchResult("http://client.example/ws/user.do?action=getLessonList&searchName={searchName}&pageNumber={pageNumber}", null, false);
		}
	}

}
