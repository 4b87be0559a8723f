/*
 * Turns the reply to the comment-detail request into one ApiClient.onResult call keyed by that
 * request's route template string. A parsed wrapper with code 1000 yields its CourseCommentResult
 * with true. Every other outcome yields null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CourseCommentResult;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CourseCommentDetailHandler extends AsyncHttpResponseHandler{
	ApiClient presenter;
	CourseCommentDetailHandler(ApiClient presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onSuccess(String content) {

		ResponseMsg<CourseCommentResult> responseMsg = GsonUtil.<ResponseMsg<CourseCommentResult>> parseExposed(content, new CourseCommentDetailType().getType());
		// Here the host gets null even when the parsed wrapper carries a message, so a rejected
		// request and an unparsable body look the same to it.
		if (responseMsg == null || responseMsg.getCode() != 1000) {
			presenter.onResult("http://client.example/ws/aflatunLesson.do?action=getCommentDetailParentById&id={id}&isRead={isRead}",null, false);
			return;
		}

		presenter.onResult("http://client.example/ws/aflatunLesson.do?action=getCommentDetailParentById&id={id}&isRead={isRead}", responseMsg.getT(), true);
	}
	
	@Override
	public void onFailure(Throwable error, String content) {

		if (content != null) {
			// A body containing both "401" and "Android Toast" adds a toast asking the user to log
			// in again, shown after the failure is reported.
			if (content.contains("401")) {
				if (content.contains("Android Toast")) {
					presenter.onResult("http://client.example/ws/aflatunLesson.do?action=getCommentDetailParentById&id={id}&isRead={isRead}",null, false);
					ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
					return;
				}
			}
		}
		
		presenter.onResult("http://client.example/ws/aflatunLesson.do?action=getCommentDetailParentById&id={id}&isRead={isRead}",null, false);

	}
}
