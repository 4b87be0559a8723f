/*
 * Reports the result of marking the user's items as read to ApiClient.onResult under the endpoint
 * template key. Handlers that unwrap the payload forward only getT(); on success this one passes
 * the whole ResponseMsg<Integer>. Every other outcome passes null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class ChangeUserIsReadHandler extends AsyncHttpResponseHandler {

	final ApiClient client;

	ChangeUserIsReadHandler(ApiClient client){
		this.client = client;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String content) {
		ResponseMsg<Integer> responseMsg = null;
		responseMsg = (ResponseMsg<Integer>) GsonUtil.parseExposed(content, new ChangeUserIsReadToken(this).getType());
        // Only code 1000 counts as success; a parsed reply with another code is dropped to null
        // rather than forwarded.
        if (null != responseMsg && 1000 == responseMsg.getCode()) {
    		client.onResult("http://client.example/ws/user.do?action=changeUserIsRead", responseMsg,
    				true);
        }else {
        	client.onResult("http://client.example/ws/user.do?action=changeUserIsRead", null, false);
    	}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Bodies containing both "401" and "Android Toast" also trigger a please-login-again toast
		// after the null result.
		if(content!=null && content.contains("401") && content.contains("Android Toast")){
			client.onResult("http://client.example/ws/user.do?action=changeUserIsRead", null,
					false);
			ToastUtils.showToast(client.context, client.context.getResources().getString(R.string.please_login_again));
		}else {
			client.onResult("http://client.example/ws/user.do?action=changeUserIsRead", null,
					false);
		}
	}
}
