/*
 * Turns the reply to the short-comment submission into one ApiClient.onResult call keyed by that
 * request's route template string. The reply parses to a wrapper with a String payload. Code 1000
 * forwards that string with true, and anything else forwards false. onFailure reports null with
 * false and may show a re-login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SubmitLittleCommentHandler extends AsyncHttpResponseHandler{
	ApiClient presenter;
	SubmitLittleCommentHandler(ApiClient presenter){
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(String content) {

		ResponseMsg<String> responseMsg = GsonUtil.<ResponseMsg<String>> parseExposed(content, new SubmitLittleCommentType().getType());
		// On a rejected code the payload string from getT(), not getMsg(), goes to the host, so
		// any failure text comes from the payload. An unparsable body sends null.
		if (responseMsg == null || responseMsg.getCode() != 1000) {
			presenter.onResult("http://client.example/ws/coursePackage.do?action=submitLittleComment&content={content}&lessonId={lessonId}&satisfy={satisfy}&fileId={fileId}&orderId={orderId}", responseMsg != null ? responseMsg.getT() : null, false);
			return;
		}

		presenter.onResult("http://client.example/ws/coursePackage.do?action=submitLittleComment&content={content}&lessonId={lessonId}&satisfy={satisfy}&fileId={fileId}&orderId={orderId}",responseMsg.getT(), true);
	}
	
	@Override
	public void onFailure(Throwable error, String content) {

		// A null body skips the substring checks and goes straight to the plain failure report.
		if (content != null) {
			if (content.contains("401")) {
				// This path reports a failed result to the host and then shows the toast.
				if (content.contains("Android Toast")) {
					presenter.onResult("http://client.example/ws/coursePackage.do?action=submitLittleComment&content={content}&lessonId={lessonId}&satisfy={satisfy}&fileId={fileId}&orderId={orderId}",null, false);
					ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
					return;
				}
			}
		}

		presenter.onResult("http://client.example/ws/coursePackage.do?action=submitLittleComment&content={content}&lessonId={lessonId}&satisfy={satisfy}&fileId={fileId}&orderId={orderId}",null, false);

	}
}
