/*
 * Handles the invite-count reply. It parses the body into a ResponseMsg carrying a User and
 * forwards that User to the owning ApiClient. Code 1000 gives true; otherwise any parsed User goes
 * out with false. Transport failures forward the raw body with false, plus a re-login toast for a
 * body containing both substrings.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class InviteCountHandler extends AsyncHttpResponseHandler {
	final ApiClient owner;

	InviteCountHandler(ApiClient apiClient) {
		owner = apiClient;
	}

	@Override
	public void onSuccess(String response) {
		Log.v(ApiClient.TAG, "onSuccess");
		ResponseMsg<User> resp = GsonUtil.parseExposed(response, new InviteCountTypeToken().getType());
		if (resp != null && resp.getCode() == 1000) {
			// The template key includes a trailing space, so anything matching results by this
			// string must use it exactly.
			owner.onResult("http://client.example/ws/invite.do?action=inviteCount&uid={uid} ", resp.getT(), true);
		} else {
			owner.onResult("http://client.example/ws/invite.do?action=inviteCount&uid={uid} ", resp != null ? resp.getT() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.e(ApiClient.TAG, "onFailure error : " + error.toString() + " content : " + content);
		if (null != content && content.contains("401") && content.contains("Android Toast")) {
			// The raw body String replaces the User payload on this path.
			owner.onResult("http://client.example/ws/invite.do?action=inviteCount&uid={uid} ", content, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else {
			owner.onResult("http://client.example/ws/invite.do?action=inviteCount&uid={uid} ", content, false);
		}
	}

}
