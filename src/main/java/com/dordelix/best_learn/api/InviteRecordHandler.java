/*
 * Handles the invite-record reply. Unlike the paged handlers, it parses an unpaged List of User
 * inside the ResponseMsg wrapper. The list goes to the owning ApiClient, flagged true only for
 * code 1000. Transport failures send the raw body text with false, adding a re-login toast for a
 * body that contains both substrings.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class InviteRecordHandler extends AsyncHttpResponseHandler {
	final ApiClient owner;

	InviteRecordHandler(ApiClient apiClient) {
		owner = apiClient;
	}

	@Override
	public void onSuccess(String response) {
		Log.v(ApiClient.TAG, "onSuccess");
		ResponseMsg<List<User>> resp = GsonUtil.parseExposed(response, new InviteRecordTypeToken().getType());
		if (resp != null && resp.getCode() == 1000) {
			// Like the invite-count key, this template ends with a space that any matching code
			// must include.
			owner.onResult("http://client.example/ws/invite.do?action=inviteRecord&uid={uid} ", resp.getT(), true);
		} else {
			owner.onResult("http://client.example/ws/invite.do?action=inviteRecord&uid={uid} ", resp != null ? resp.getT() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.e(ApiClient.TAG, "onFailure error : " + error.toString() + " content : " + content);
		if (null != content && content.contains("401") && content.contains("Android Toast")) {
			// A null content skips this branch, since the null test runs before either contains()
			// call.
			owner.onResult("http://client.example/ws/invite.do?action=inviteRecord&uid={uid} ", content, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else {
			owner.onResult("http://client.example/ws/invite.do?action=inviteRecord&uid={uid} ", content, false);
		}
	}

}
