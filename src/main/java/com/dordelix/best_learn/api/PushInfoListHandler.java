/*
 * Handles the reply to the paged getPushInfoList request, parsing it via PushInfoListTypeToken
 * into a ResponseMsg of a RecordSendInfo page. Both callbacks log to ApiClient.TAG and report to
 * the owning ApiClient's dispatchResult with the URL template, a payload and a success flag.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RecordSendInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class PushInfoListHandler extends AsyncHttpResponseHandler {

	final ApiClient owner;

	PushInfoListHandler(ApiClient host) {
		super();
		this.owner = host;
	}

	@Override
	public void onSuccess(String objectJson) {
		Log.v(ApiClient.TAG, "getCourseList===>>onSuccess");
		final ResponseMsg<PageBean<RecordSendInfo>> result = 
				(ResponseMsg<PageBean<RecordSendInfo>>)GsonUtil.parseExposed(objectJson, new PushInfoListTypeToken(this).getType());
		// Success rests only on parsing: any non-null message, whatever its code, dispatches its
		// page with true, while a null parse dispatches null with false.
		owner.dispatchResult("http://client.example/ws/trainLesson.do?action=getPushInfoList&pageNumber={pageNumber}&enrollId={enrollId}", result != null ? result.getT() : null, result != null);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.v(ApiClient.TAG, "login3===>>onFailure");
		// session expired: report the failure and ask the user to log in again
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			// A null body, or one without both substrings, skips only the toast; the dispatched
			// failure is the same.
			owner.dispatchResult("http://client.example/ws/trainLesson.do?action=getPushInfoList&pageNumber={pageNumber}&enrollId={enrollId}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else {
			owner.dispatchResult("http://client.example/ws/trainLesson.do?action=getPushInfoList&pageNumber={pageNumber}&enrollId={enrollId}", null, false);
		}
	}
	
}
