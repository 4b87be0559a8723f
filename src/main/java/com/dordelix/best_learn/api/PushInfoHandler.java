/*
 * Handles the reply to the getPushInfo request, parsed through PushInfoTypeToken into a
 * ResponseMsg of one RecordSendInfo. onSuccess calls the owning ApiClient's dispatchResult with
 * the URL template, the payload and a flag. The flag is true only when parsing succeeded and the
 * code is 1000. onFailure always reports null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.RecordSendInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class PushInfoHandler extends AsyncHttpResponseHandler {

	final ApiClient owner;

	PushInfoHandler(ApiClient host) {
		super();
		this.owner = host;
	}

	@Override
	public void onSuccess(String objectJson) {
		final ResponseMsg<RecordSendInfo> result = 
				(ResponseMsg<RecordSendInfo>)GsonUtil.parseExposed(objectJson, new PushInfoTypeToken(this).getType());
		if (result != null && result.getCode() == 1000) {
			owner.dispatchResult("http://client.example/ws/trainLesson.do?action=getPushInfo&id={id}&time={time}&status={status}", result.getT(), true);
		}else {
			// A parsed message with a code other than 1000 still passes its RecordSendInfo, only
			// flagged false.
			owner.dispatchResult("http://client.example/ws/trainLesson.do?action=getPushInfo&id={id}&time={time}&status={status}", result != null ? result.getT() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// session expired: report the failure and ask the user to log in again
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			// The log-in toast is shown only after the failure has been dispatched.
			owner.dispatchResult("http://client.example/ws/trainLesson.do?action=getPushInfo&id={id}&time={time}&status={status}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else {
			owner.dispatchResult("http://client.example/ws/trainLesson.do?action=getPushInfo&id={id}&time={time}&status={status}", null, false);
		}
	}
}
