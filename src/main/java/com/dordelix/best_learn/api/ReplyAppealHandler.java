/*
 * Handles the reply-to-appeal request. The body becomes a ResponseMsg and is reported to the
 * owning ApiClient, with the replyAppeal endpoint string as its tag.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class ReplyAppealHandler extends AsyncHttpResponseHandler {
	
	
	ReplyAppealHandler(ApiClient apiClient) {
		owner = apiClient;
		
	}
	
	final ApiClient owner;
	
	
	@Override
	public void onSuccess(String content) {
		// The type token fixes the target type as ResponseMsg<Object>, leaving its data part
		// untyped.
		ResponseMsg<Object> m = (ResponseMsg<Object>) GsonUtil.parseExposed(content, new ReplyAppealTypeToken(this).getType());
		
		owner.onResult("http://client.example/ws/user.do?action=replyAppeal", m, true);
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		// Both branches report null with false. The expired-login case, detected by "401" plus
		// "Android Toast" in the body, also shows a re-login toast after the owner is told.
		if(content != null && content.contains("401") && content.contains("Android Toast")){
			owner.onResult("http://client.example/ws/user.do?action=replyAppeal", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else{
			owner.onResult("http://client.example/ws/user.do?action=replyAppeal", null, false);
		}
	}
	
}
