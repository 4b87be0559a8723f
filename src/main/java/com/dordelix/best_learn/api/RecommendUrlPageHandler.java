/*
 * Reports one page of recommended URLs to ApiClient. The success body is parsed with
 * RecommendUrlPageTypeToken straight into PageBean<RecommendUrl>, with no ResponseMsg wrapper, and
 * forwarded with true. Failures report null with false. The login toast is added when the body has
 * both session markers.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RecommendUrl;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class RecommendUrlPageHandler extends AsyncHttpResponseHandler {
	private static final String URL_RECOMMEND_URL_PAGE =
			"http://client.example/ws/yipark.do?action=sendRecommendUrl&pageNumber={pageNumber}";

	final ApiClient listener;
	RecommendUrlPageHandler(ApiClient listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		// The page is forwarded exactly as parsed; no code or emptiness check is made here.
		PageBean<RecommendUrl> result = GsonUtil.parseExposed(content, new RecommendUrlPageTypeToken(this).getType());
		listener.onResult(URL_RECOMMEND_URL_PAGE, result, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
        boolean isAppError = false;
        if (content != null) {
            isAppError = content.contains("401") && content.contains("Android Toast");
        }
        if (isAppError) {
            listener.onResult(URL_RECOMMEND_URL_PAGE, null, false);
            ToastUtils.showToast(listener.context, listener.context.getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult(URL_RECOMMEND_URL_PAGE, null, false);
        }
    }
}
