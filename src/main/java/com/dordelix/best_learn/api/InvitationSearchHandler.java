/*
 * Delivers the reply to an invitation search to ApiClient.onResult, keyed by the search URL
 * template with searchName and pageNumber. onSuccess parses a ResponseMsg holding a PageBean of
 * Invitation, using InvitationSearchResultType, and passes the whole message on. onFailure always
 * passes null and false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class InvitationSearchHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	InvitationSearchHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		// No code check happens here, so the flag is true whatever the parsed message holds,
		// including null.
		ResponseMsg<PageBean<Invitation>> result = GsonUtil.parseExposed(content,
				new InvitationSearchResultType(this).getType());
		callback.onResult("http://client.example/ws/trainLesson.do?action=searchInvitation&searchName={searchName}&pageNumber={pageNumber}", result, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// an expired session asks the user to log in again
		if (content != null && content.contains("401")
				&& content.contains("Android Toast")) {
			// The callback is told first; the toast comes after and uses the ApiClient's context
			// for its string.
			callback.onResult("http://client.example/ws/trainLesson.do?action=searchInvitation&searchName={searchName}&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(
					R.string.please_login_again));
		}else{
			callback.onResult("http://client.example/ws/trainLesson.do?action=searchInvitation&searchName={searchName}&pageNumber={pageNumber}", null, false);
		}
	}
}
