/*
 * Delivers the reply to a request for invitations in one category to ApiClient.onResult, keyed by
 * the URL template with id and pageNumber. onSuccess parses a ResponseMsg of PageBean of
 * Invitation, using InvitationsByCategoryResultType, and sends the whole message. onFailure always
 * sends null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class InvitationsByCategoryHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	InvitationsByCategoryHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		// The flag is fixed at true here: neither the message code nor a null parse result changes
		// it.
		ResponseMsg<PageBean<Invitation>> result = GsonUtil.parseExposed(content,
				new InvitationsByCategoryResultType(this).getType());
		callback.onResult("http://client.example/ws/trainLesson.do?action=getInvitationsByCategoryId&id={id}&pageNumber={pageNumber}", result, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// an expired session asks the user to log in again
		if (content != null && content.contains("401")
				&& content.contains("Android Toast")) {
			// Notify the caller before the toast, so its listener sees the failure whether or not
			// the toast is shown.
			callback.onResult("http://client.example/ws/trainLesson.do?action=getInvitationsByCategoryId&id={id}&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(
					R.string.please_login_again));
		}else{
			callback.onResult("http://client.example/ws/trainLesson.do?action=getInvitationsByCategoryId&id={id}&pageNumber={pageNumber}", null, false);
		}
	}
}
