/*
 * Receives the reply to updating template content and reports it to the owning ApiClient.
 * onSuccess forwards the parsed ResponseMsg<String> with true, without checking its code or
 * whether it is null. onFailure forwards null with false, and shows the fixed-text login toast
 * only when the body holds both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class UpdateTemplateHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	UpdateTemplateHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		ResponseMsg<String> msg = (ResponseMsg<String>) GsonUtil.parseExposed(response, new UpdateTemplateTypeToken(this).getType());
		// The key string, doubled slash included, must stay identical across the three dispatch
		// calls in this class.
		callback.dispatchResult("http://client.example/ys//yxhUser.do?action=updateTemplateContent&id={id}&content={content}&type={type}", msg, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// a 401 answer means the login is no longer valid
		if (content != null && content.contains("401") && content.contains("Android Toast")) 	{
			// The failure still reaches the caller through dispatchResult, then the toast shows.
			callback.dispatchResult("http://client.example/ys//yxhUser.do?action=updateTemplateContent&id={id}&content={content}&type={type}", null, false);
			ToastUtils.showToast(callback.context, "请再次登录");
		}else {
			callback.dispatchResult("http://client.example/ys//yxhUser.do?action=updateTemplateContent&id={id}&content={content}&type={type}", null, false);
		}
	}

}
