/*
 * Parses the reply keyed by ApiUrls.GET_TIME_URL directly into a LimitSetting and reports it to
 * the owning ApiClient. There is no response wrapper and no code check, so every success callback
 * is flagged true. Failures report null, and a login-related failure also shows a toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.LimitSetting;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 功能： 时间
 * 
 */
class LimitSettingHandler extends AsyncHttpResponseHandler {

	// 获取当前对象依赖的实例
	private ApiClient listener = null;

	/**
	 * 构造函数 必须给 this.listener赋值
	 */
	public LimitSettingHandler(ApiClient listener) {
		super();
		// Both callbacks dereference the listener directly.
		this.listener = listener;
	}

	// 功能：得到正确的返回信息
	@Override
	public void onSuccess(String content) {
		// This uses GsonUtil.parse rather than parseExposed, and the target is the bare
		// LimitSetting type rather than a ResponseMsg.
		LimitSetting result = GsonUtil.parse(content,
				new LimitSettingTypeToken(this).getType());

		//将获得的答案返回给监听器
		listener.onResult(ApiUrls.GET_TIME_URL, result, true);
	}

	// 返回失败，在这里处理
	@Override
	public void onFailure(Throwable error, String content) {
		// Only a body containing both "401" and "Android Toast" triggers the relogin toast.
		if (content != null && content.contains("401")
				&& content.contains("Android Toast")) {
			listener.onResult(ApiUrls.GET_TIME_URL, null, false);
			ToastUtils.showToast(listener.context, listener.context
					.getResources().getString(R.string.please_login_again));
		} else {
			listener.onResult(ApiUrls.GET_TIME_URL, null, false);
		}
	}
}
