/*
 * Turns the reply to the trainLesson parent-comment submission into one ApiClient.onResult call
 * keyed by that request's route string. It mirrors the aflatunLesson variant. Code 1000 forwards
 * the String payload with true, and a rejected code forwards that payload with false. Unparsable
 * or failed requests forward null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SubmitParCommentTrainHandler extends AsyncHttpResponseHandler{
	ApiClient presenter;
	SubmitParCommentTrainHandler(ApiClient presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onSuccess(String content) {

		ResponseMsg<String> responseMsg = GsonUtil.<ResponseMsg<String>> parseExposed(content, new SubmitParCommentTrainType().getType());
		// getT() is used on the failure path too, so the host reads any failure text from the
		// payload field.
		if (responseMsg == null || responseMsg.getCode() != 1000) {
			presenter.onResult("http://client.example/ws/trainLesson.do?action=submitParComment",responseMsg != null ? responseMsg.getT() : null, false);
			return;
		}

		presenter.onResult("http://client.example/ws/trainLesson.do?action=submitParComment", responseMsg.getT(), true);
	}
	
	@Override
	public void onFailure(Throwable error, String content) {

		// A body such as "401 Unauthorized" lacks "Android Toast" and so gets no toast.
		if (content != null) {
			if (content.contains("401")) {
				// This path reports a failed result to the host, then shows the toast.
				if (content.contains("Android Toast")) {
					presenter.onResult("http://client.example/ws/trainLesson.do?action=submitParComment",null, false);
					ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
					return;
				}
			}
		}
		
		presenter.onResult("http://client.example/ws/trainLesson.do?action=submitParComment",null, false);

	}
}
