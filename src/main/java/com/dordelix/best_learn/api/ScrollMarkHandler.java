/*
 * Reports the scroll-mark lookup to ApiClient. The success body is parsed with ScrollMarkTypeToken
 * into ResponseMsg<YoungActivity>, and the wrapper is forwarded with true without a code check.
 * Failures report null with false. A body containing both "401" and "Android Toast" also brings up
 * the re-login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.YoungActivity;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class ScrollMarkHandler extends AsyncHttpResponseHandler {
	private static final String URL_GET_SCROLL_MARK =
			"http://client.example/ws/myselfws.do?action=getScrollMark&id={id}";

	final ApiClient listener;
	ScrollMarkHandler(ApiClient listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<YoungActivity> result = GsonUtil.parseExposed(content, new ScrollMarkTypeToken(this).getType());
		listener.onResult(URL_GET_SCROLL_MARK, result, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
        boolean isAppError = false;
        if (content != null) {
            isAppError = content.contains("401") && content.contains("Android Toast");
        }
        // Both branches send the same null/false result; they differ only in the toast shown after
        // it.
        if (isAppError) {
            listener.onResult(URL_GET_SCROLL_MARK, null, false);
            ToastUtils.showToast(listener.context, listener.context.getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult(URL_GET_SCROLL_MARK, null, false);
        }
    }
}
