/*
 * Receives the reply to saving a homework answer and reports it to the owning ApiClient. onSuccess
 * logs at verbose level and parses a ResponseMsg<String>. Only a non-null message with code 1000
 * counts as success and forwards the envelope; other replies forward the message text or null with
 * false. onFailure logs, then reports null with false in both branches, adding the resource-based
 * login toast when the body holds both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class HomeworkAnswerSaveHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	HomeworkAnswerSaveHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		// The homework detail and result handlers log the same fixed label, so log lines alone
		// don't tell these requests apart.
		Log.v(ApiClient.TAG, "getCourseList===>>onSuccess");
		ResponseMsg<String> msg = (ResponseMsg<String>) GsonUtil.parseExposed(response, new HomeworkAnswerSaveTypeToken(this).getType());
		if(msg != null && msg.getCode() == 1000){
			callback.dispatchResult("http://client.example/ws/user.do?action=saveHomeWorkAnswer", msg, true);
		}else {
			callback.dispatchResult("http://client.example/ws/user.do?action=saveHomeWorkAnswer", msg != null ? msg.getMsg() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.v(ApiClient.TAG, "login3===>>onFailure");
		// a 401 answer means the login is no longer valid
		if (content != null && content.contains("401") && content.contains("Android Toast")) 	{
			callback.dispatchResult("http://client.example/ws/user.do?action=saveHomeWorkAnswer", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		}else {
			callback.dispatchResult("http://client.example/ws/user.do?action=saveHomeWorkAnswer", null, false);
		}
	}

}
