/*
 * Turns the reply to the lesson-detail request into one ApiClient.onResult call keyed by that
 * request's route template string, carrying a TrainLesson on success. AsyncHttpResponseHandler
 * drives the two callbacks, onSuccess and onFailure, and each ends in exactly one onResult call.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class LessonDetailHandler extends AsyncHttpResponseHandler {

	ApiClient presenter;
	LessonDetailHandler(ApiClient presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onSuccess(String content) {
		ResponseMsg<TrainLesson> responseMsg = GsonUtil.<ResponseMsg<TrainLesson>> parseExposed(content, new LessonDetailType().getType());
		// Failure covers both an unparsable body and a code other than 1000. The message from a
		// parsed wrapper still reaches the host.
		if (responseMsg == null || responseMsg.getCode() != 1000) {
			presenter.onResult("http://client.example/ws/trainLesson.do?action=lessonDetail&id={id}", responseMsg != null ? responseMsg.getMsg() : null, false);
			return;
		}
		TrainLesson data = responseMsg.getT();
	    // 处理取回的数据
		presenter.onResult("http://client.example/ws/trainLesson.do?action=lessonDetail&id={id}", data, true);
	}

	 @Override
	 public void onFailure(Throwable error, String content) {

		if (content != null) {
			// The toast needs both substrings in the body. Otherwise only the plain failure below
			// is reported.
			if (content.contains("401")) {
				if (content.contains("Android Toast")) {
					presenter.onResult("http://client.example/ws/trainLesson.do?action=lessonDetail&id={id}", null, false);
					ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
					return;
				}
			}
		}
		
		presenter.onResult("http://client.example/ws/trainLesson.do?action=lessonDetail&id={id}", null, false);
	 }


}
