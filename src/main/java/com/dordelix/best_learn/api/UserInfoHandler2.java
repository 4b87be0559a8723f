/*
 * Fetches the current user's info. The body becomes a ResponseMsg<User> and is reported to the
 * owning ApiClient under the getMyInfo endpoint string.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.GsonUtil;

class UserInfoHandler2 extends AsyncHttpResponseHandler {
	UserInfoHandler2(ApiClient apiClient) {
		owner = apiClient;
	}
	
	final ApiClient owner;
	
	@Override
	public void onSuccess(String content) {
		// parseWithDates is used here rather than the parseExposed call that the other handlers
		// use.
		ResponseMsg<User> m = (ResponseMsg<User>) GsonUtil.parseWithDates(content, new UserInfoTypeToken(this).getType());
		
		owner.onResult("http://client.example/ws/user.do?action=getMyInfo", m, true);
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		// On failure the raw body, which may be null, goes to the owner in place of null. Both
		// branches do the same thing and show no toast.
		if(content != null && content.contains("401") && content.contains("Android Toast")){
			owner.onResult("http://client.example/ws/user.do?action=getMyInfo", content, false);
		}else{
			owner.onResult("http://client.example/ws/user.do?action=getMyInfo", content, false);
		}
	}
}
