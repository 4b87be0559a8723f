/*
 * Parses the comment-view-record reply as ResponseMsg<String>. With code 1000 it sends the whole
 * response object to ApiClient with true; otherwise it sends null and false. Network failures also
 * report null and false, with a re-login toast when the error body holds both "401" and "Android
 * Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SaveCommentViewRecordHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	SaveCommentViewRecordHandler(ApiClient host) {
		callback = host;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<String> response = (ResponseMsg<String>) GsonUtil.parseExposed(content, new SaveCommentViewRecordType(this).getType());
		boolean success = (response == null) ? false : (response.getCode() == 1000) ? true : false;
		if (success) {
			// This passes the response itself rather than getT(), so the caller reads the payload
			// and message from the ResponseMsg.
			callback.onResult("http://client.example/ws/aflatunLesson.do?action=saveCommentViewRecord&lessonId={lessonId}&enrollId={enrollId}&commentId={commentId}", response, success);
		} else {
			callback.onResult("http://client.example/ws/aflatunLesson.do?action=saveCommentViewRecord&lessonId={lessonId}&enrollId={enrollId}&commentId={commentId}", null, success);
		}
	}

	@Override
	public void onFailure(Throwable e, String content) {
		// onResult runs first, then the toast, which uses the ApiClient's Context for the string
		// lookup.
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			callback.onResult("http://client.example/ws/aflatunLesson.do?action=saveCommentViewRecord&lessonId={lessonId}&enrollId={enrollId}&commentId={commentId}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		} else {
			callback.onResult("http://client.example/ws/aflatunLesson.do?action=saveCommentViewRecord&lessonId={lessonId}&enrollId={enrollId}&commentId={commentId}", null, false);
		}
	}

}
