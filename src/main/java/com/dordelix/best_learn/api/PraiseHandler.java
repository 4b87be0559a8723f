/*
 * Handles the add-praise request for a video. It parses the reply into a ResponseMsg<String> and
 * reports it to the owning ApiClient with notifyResult.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class PraiseHandler extends AsyncHttpResponseHandler {
	
	final ApiClient owner;

	PraiseHandler(ApiClient owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<String> ret = GsonUtil.parseExposed(content,
			new PraiseType(this).getType());
		if (ret != null && ret.getCode() == 1000) {
			// The server's message text from getMsg is forwarded instead of the payload, both here
			// and when the code is not 1000.
			owner.notifyResult("http://client.example/ws/growthTime.do?action=addPraise&videoId={videoId}&type={type}", ret.getMsg(), true);
		} else {
			owner.notifyResult("http://client.example/ws/growthTime.do?action=addPraise&videoId={videoId}&type={type}", ret != null ? ret.getMsg() : null, false);
		}
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		// Transport failures carry no message; the login toast appears only if the body contains
		// both "401" and "Android Toast".
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.notifyResult("http://client.example/ws/growthTime.do?action=addPraise&videoId={videoId}&type={type}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else{
			owner.notifyResult("http://client.example/ws/growthTime.do?action=addPraise&videoId={videoId}&type={type}", null, false);
		}
	}

}
