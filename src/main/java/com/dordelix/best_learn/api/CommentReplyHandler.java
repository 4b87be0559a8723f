/*
 * Handles the reply to the paged comment-reply request. onSuccess parses the body with
 * GsonUtil.parseExposed into a ResponseMsg of a CommentReply page, using the type captured by
 * CommentReplyTypeToken. It reports the outcome to the owning ApiClient's dispatchResult as the
 * URL template, the payload and a success flag. onFailure always reports a null payload with
 * false.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CommentReply;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CommentReplyHandler extends AsyncHttpResponseHandler {

	final ApiClient owner;

	CommentReplyHandler(ApiClient host) {
		super();
		this.owner = host;
	}

	@Override
	public void onSuccess(String objectJson) {
		Log.v(ApiClient.TAG, "getCourseList===>>onSuccess");
		final ResponseMsg<PageBean<CommentReply>> result = 
				(ResponseMsg<PageBean<CommentReply>>)GsonUtil.parseExposed(objectJson, new CommentReplyTypeToken(this).getType());
		// The response code is not checked, so any parsed message, whatever its code, counts as
		// success; only a null parse gives null with false.
		owner.dispatchResult("http://client.example/ws/trainLesson.do?action=getCommentReplyByUid&pageNumber={pageNumber}", result != null ? result.getT() : null, result != null);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.v(ApiClient.TAG, "login3===>>onFailure");
		// session expired: report the failure and ask the user to log in again
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.dispatchResult("http://client.example/ws/trainLesson.do?action=getCommentReplyByUid&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else {
			owner.dispatchResult("http://client.example/ws/trainLesson.do?action=getCommentReplyByUid&pageNumber={pageNumber}", null, false);
		}
	}
	
}
