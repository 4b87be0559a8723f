/*
 * Handles the reply to the getStepCommentParent request for an enrollment and user, reporting
 * through ApiClient.onResult keyed by that URL template. Replies are logged and parsed with
 * StepCommentParentType into a ResponseMsg of StepComment. Code 1000 passes the whole ResponseMsg
 * with true, while other codes pass its message text, or null when parsing gave nothing, with
 * false. HTTP failures pass null with false, plus the login-again toast when the body holds both
 * 401 and Android Toast.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class StepCommentParentHandler extends AsyncHttpResponseHandler {
	final ApiClient apiClient;

	StepCommentParentHandler(ApiClient apiClient) {
		this.apiClient = apiClient;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.v(ApiClient.TAG, "login3===>>onFailure");
		if ((content == null) || (!content.contains("401"))
				|| (!content.contains("Android Toast"))) {
			this.apiClient
					.onResult(
							"http://client.example/ws/trainLesson.do?action=getStepCommentParent&enrollInfoId={enrollInfoId}&uid={uid}",
							null, false);
			return;
		}
		this.apiClient
				.onResult(
						"http://client.example/ws/trainLesson.do?action=getStepCommentParent&enrollInfoId={enrollInfoId}&uid={uid}",
						null, false);
		ToastUtils.showToast(
				this.apiClient.context,
				this.apiClient.context.getResources().getString(
						R.string.please_login_again));
	}

	@Override
	public void onSuccess(String content) {
		Log.v(ApiClient.TAG, "getCourseList===>>onSuccess");
		ResponseMsg responseMsg = (ResponseMsg) GsonUtil.parseExposed(
				content, new StepCommentParentType(this).getType());
		if ((responseMsg != null) && (responseMsg.getCode() == 1000)) {
			// The success value is the ResponseMsg itself rather than getT, so a receiver must
			// unwrap the StepComment, and on false it gets a String or null instead.
			this.apiClient
					.onResult(
							"http://client.example/ws/trainLesson.do?action=getStepCommentParent&enrollInfoId={enrollInfoId}&uid={uid}",
							responseMsg, true);
			return;
		}
		this.apiClient
				.onResult(
						"http://client.example/ws/trainLesson.do?action=getStepCommentParent&enrollInfoId={enrollInfoId}&uid={uid}",
						responseMsg == null ? null : responseMsg.getMsg(), false);
	}
}
