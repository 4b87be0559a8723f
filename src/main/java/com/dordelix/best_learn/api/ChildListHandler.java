/*
 * Parses the child-list response and reports it to the owning ApiClient, tagged with the
 * child-list endpoint string. Success and failure each end in one onResult call, with true or
 * false as the last argument.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 孩子列表
 */
class ChildListHandler extends AsyncHttpResponseHandler {
	ChildListHandler(ApiClient apiClient) {
		owner = apiClient;
	}
	
	final ApiClient owner;
	
	@Override
	public void onSuccess(String content) {
		// The body is deserialized with the exposed-fields parser into a ResponseMsg and passed on
		// unchanged.
		ResponseMsg<Object> m = (ResponseMsg<Object>) GsonUtil.parseExposed(content, new UserPageTypeToken(this).getType());
		
		// The template string goes to the owner literally, with its braces unfilled.
		owner.onResult("http://client.example/ws/trainLesson.do?action=getChildList&parentUid={parentUid}&pageNumber={pageNumber}", m, true);
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		// A failure body containing both "401" and "Android Toast" is treated as an expired login.
		// The owner still gets null with false, and a re-login toast follows.
		if(content != null && content.contains("401") && content.contains("Android Toast")){
			owner.onResult("http://client.example/ws/trainLesson.do?action=getChildList&parentUid={parentUid}&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else{
			owner.onResult("http://client.example/ws/trainLesson.do?action=getChildList&parentUid={parentUid}&pageNumber={pageNumber}", null, false);
		}
	}
}
