/*
 * Reports the result of saving a list of recommended URLs to ApiClient. The reply is parsed with
 * SaveRecommendUrlTypeToken into the same PageBean<RecommendUrl> shape as the paged listing, and
 * it is forwarded with true. Failures send null with false. A toast is added when the session
 * markers appear.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RecommendUrl;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SaveRecommendUrlHandler extends AsyncHttpResponseHandler {
	private static final String URL_SAVE_RECOMMEND_URL =
			"http://client.example/ws/internet.do?action=saveRecommendUrlList&ids={ids}";

	final ApiClient listener;
	SaveRecommendUrlHandler(ApiClient listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		// No status check, so whatever Gson builds from the reply is reported as success.
		PageBean<RecommendUrl> result = GsonUtil.parseExposed(content, new SaveRecommendUrlTypeToken(this).getType());
		listener.onResult(URL_SAVE_RECOMMEND_URL, result, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
        boolean isAppError = false;
        if (content != null) {
            isAppError = content.contains("401") && content.contains("Android Toast");
        }
        if (isAppError) {
            listener.onResult(URL_SAVE_RECOMMEND_URL, null, false);
            ToastUtils.showToast(listener.context, listener.context.getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult(URL_SAVE_RECOMMEND_URL, null, false);
        }
    }
}
