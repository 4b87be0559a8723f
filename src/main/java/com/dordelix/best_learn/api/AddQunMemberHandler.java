/*
 * Handles the reply to the add-group-member request and reports it through ApiClient.onResult.
 * onSuccess parses the body into ResponseMsg<QunMember> using AddQunMemberType and counts only
 * code 1000 as success. onFailure reports a null result, and adds a re-login toast when the error
 * body looks like a 401.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.QunMember;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class AddQunMemberHandler extends AsyncHttpResponseHandler {

	/**
	 * The ApiClient that owns this request; it gets every outcome through onResult and supplies
	 * the Context used for toasts.
	 */
	final ApiClient callback;

	AddQunMemberHandler(ApiClient host) {
		callback = host;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<QunMember> rsp = (ResponseMsg<QunMember>) GsonUtil.parseExposed(content, new AddQunMemberType(this).getType());
		// A null parse result counts as failure. For example, code 1000 gives true, while code
		// 1001 or an empty body gives false.
		boolean success = (rsp == null) ? false : (rsp.getCode() == 1000) ? true : false;
		if (success) {
			// On success the whole ResponseMsg is passed. The other branch passes only its payload
			// from getT(), or null.
			callback.onResult("http://client.example/ws/qun.do?action=addquser2&regioninfo={regioninfo}&nickname={nickname}&uid={uid}&rolecode={rolecode}&gradeid={gradeid}&qid={qid}&phone={phone}", rsp, success);
		} else {
			callback.onResult("http://client.example/ws/qun.do?action=addquser2&regioninfo={regioninfo}&nickname={nickname}&uid={uid}&rolecode={rolecode}&gradeid={gradeid}&qid={qid}&phone={phone}", rsp == null ? null : rsp.getT(), success);
		}
	}

	@Override
	public void onFailure(Throwable e, String content) {
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			callback.onResult("http://client.example/ws/qun.do?action=addquser2&regioninfo={regioninfo}&nickname={nickname}&uid={uid}&rolecode={rolecode}&gradeid={gradeid}&qid={qid}&phone={phone}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		} else {
			callback.onResult("http://client.example/ws/qun.do?action=addquser2&regioninfo={regioninfo}&nickname={nickname}&uid={uid}&rolecode={rolecode}&gradeid={gradeid}&qid={qid}&phone={phone}", null, false);
		}
	}

}
