/*
 * Receives the homework-detail reply and reports it to the owning ApiClient. The body is parsed as
 * ResponseMsg<ArrangeHomeWorkDatil>. A non-null message with code 1000 forwards the whole envelope
 * with true, and anything else forwards the message text or null with false. onFailure logs and
 * reports null with false, and shows the resource-based login toast only when the body contains
 * both "401" and "Android Toast". The id placeholder in the key string is never filled here.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ArrangeHomeWorkDatil;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class HomeworkDetailHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	HomeworkDetailHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		Log.v(ApiClient.TAG, "getCourseList===>>onSuccess");
		// A fresh token instance is built on each call only to produce the Type passed to the
		// parser.
		ResponseMsg<ArrangeHomeWorkDatil> msg = (ResponseMsg<ArrangeHomeWorkDatil>) GsonUtil.parseExposed(response, new HomeworkDetailTypeToken(this).getType());
		if(msg != null && msg.getCode() == 1000){
			callback.dispatchResult("http://client.example/ws/user.do?action=getHomeworkDatilResult&id={id}", msg, true);
		}else {
			callback.dispatchResult("http://client.example/ws/user.do?action=getHomeworkDatilResult&id={id}", msg != null ? msg.getMsg() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.v(ApiClient.TAG, "login3===>>onFailure");
		// a 401 answer means the login is no longer valid
		if (content != null && content.contains("401") && content.contains("Android Toast")) 	{
			callback.dispatchResult("http://client.example/ws/user.do?action=getHomeworkDatilResult&id={id}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		}else {
			callback.dispatchResult("http://client.example/ws/user.do?action=getHomeworkDatilResult&id={id}", null, false);
		}
	}

}
