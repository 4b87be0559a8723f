/*
 * Handles the reply keyed by ApiUrls.MY_CHILD_URL. Unlike the sibling handlers, it hands the whole
 * parsed ResponseMsg to the listener rather than only its payload. Parsing uses UserTypeToken, and
 * on any failure the listener receives null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class GenericResponseHandler extends AsyncHttpResponseHandler {

	// 获取当前对象依赖的实例
	private ApiClient listener = null;

	/**
	 * 构造函数 必须给 this.listener赋值
	 */
	public GenericResponseHandler(ApiClient listener) {
		super();
		// The listener must be set here, since onSuccess and onFailure dereference it directly.
		this.listener = listener;
	}

	// 功能：得到正确的返回信息
	@Override
	public void onSuccess(String content) {
		  // Because of the raw ResponseMsg type, callers must cast whatever they read from the
		  // result.
		  ResponseMsg result =GsonUtil.parseExposed(content,
						 new UserTypeToken().getType());

		if (result != null && result.getCode() == 1000) {
			// The full message object is passed, so the listener can read both the code and the
			// payload.
			listener.onResult(ApiUrls.MY_CHILD_URL, result, true);
		} else {
			listener.onResult(ApiUrls.MY_CHILD_URL, null, false);
		}
	}

	// 返回失败，在这里处理
	@Override
	public void onFailure(Throwable error, String content) {
		// A toast asking the user to log in again is shown only when the body contains both "401"
		// and "Android Toast".
		if (content != null && content.contains("401")
				&& content.contains("Android Toast")) {
			listener.onResult(ApiUrls.MY_CHILD_URL, null, false);
			ToastUtils.showToast(listener.context, listener.context
					.getResources().getString(R.string.please_login_again));
		} else {
			listener.onResult(ApiUrls.MY_CHILD_URL, null, false);
		}
	}
}
