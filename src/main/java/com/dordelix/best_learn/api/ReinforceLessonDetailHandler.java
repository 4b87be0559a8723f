/*
 * Handles the reinforceLessonDetail reply for one id and reports a single TrainLesson to
 * ApiClient.onResult under the same template on every path. ReinforceLessonDetailToken types the
 * parse. Code 1000 delivers the lesson with true, and any other outcome delivers the message or
 * null with false. A 401-marked failure also toasts.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class ReinforceLessonDetailHandler extends AsyncHttpResponseHandler {

	final ApiClient client;

	ReinforceLessonDetailHandler(ApiClient client) {
		this.client = client;
	}

	@Override
	public void onSuccess(String content) {
		// The token supplies ResponseMsg<TrainLesson> as a full parameterized type for the
		// unchecked cast.
		ResponseMsg<TrainLesson> msg = (ResponseMsg<TrainLesson>) GsonUtil.parseExposed(content,
				new ReinforceLessonDetailToken(this).getType());
		// Example: code 1000 reports getT() with true. A null parse reports null with false
		// without calling getMsg().
		if (msg != null && msg.getCode() == 1000) {
			client.onResult("http://client.example/ws/trainLesson.do?action=reinforceLessonDetail&id={id}", msg.getT(), true);
		} else {
			client.onResult("http://client.example/ws/trainLesson.do?action=reinforceLessonDetail&id={id}", msg != null ? msg.getMsg() : null, false);
		}

	}

	@Override
	public void onFailure(Throwable error, String content) {
		// A null body reports failure directly. A non-null body toasts only when it contains both
		// "401" and "Android Toast".
		if (content != null) {
			// a 401 with the toast marker means the session has expired
			if (content.contains("401")
					&& content.contains("Android Toast")) {
				client.onResult("http://client.example/ws/trainLesson.do?action=reinforceLessonDetail&id={id}", null, false);
				ToastUtils.showToast(client.context,
						client.context.getResources()
								.getString(R.string.please_login_again));
			} else {
				client.onResult("http://client.example/ws/trainLesson.do?action=reinforceLessonDetail&id={id}", null, false);
			}
		} else {
			client.onResult("http://client.example/ws/trainLesson.do?action=reinforceLessonDetail&id={id}", null, false);
		}

	}

}
