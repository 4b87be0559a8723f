/*
 * Parses the comment-reply save response as ResponseMsg<String>. It sends the payload string to
 * ApiClient with true only for code 1000, and null with false otherwise. Network failures report
 * null and false, with a re-login toast for a 401 error body.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SaveCommentReplyHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	SaveCommentReplyHandler(ApiClient host) {
		callback = host;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<String> rsp = (ResponseMsg<String>) GsonUtil.parseExposed(content, new SaveCommentReplyType(this).getType());
		// A null parse result never reaches getCode(), so a missing or malformed body simply
		// counts as failure.
		boolean success = (rsp == null) ? false : (rsp.getCode() == 1000) ? true : false;
		if (success) {
			callback.onResult("http://client.example/ws/trainLesson.do?action=saveCommentReply", rsp.getT(), success);
		} else {
			// The server's message for a non-1000 code is dropped here; only null reaches the
			// caller.
			callback.onResult("http://client.example/ws/trainLesson.do?action=saveCommentReply", null, success);
		}
	}

	@Override
	public void onFailure(Throwable e, String content) {
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			callback.onResult("http://client.example/ws/trainLesson.do?action=saveCommentReply", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		} else {
			callback.onResult("http://client.example/ws/trainLesson.do?action=saveCommentReply", null, false);
		}
	}

}
