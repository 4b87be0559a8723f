/*
 * Handles the reply for the request keyed by ApiUrls.ADD_VIDEO_FLOWERS_URL. It parses the body
 * straight into a SpecVideoMode, with no ResponseMsg wrapper and no code check. The parsed object,
 * even if null, is reported with true. Failures report null and false, with a re-login toast for a
 * body matching both substrings.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.SpecVideoMode;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SpecVideoModeHandler extends AsyncHttpResponseHandler {

	final ApiClient owner;

	SpecVideoModeHandler(ApiClient apiClient) {
		owner = apiClient;
	}

	@Override
	public void onSuccess(String response) {

		final SpecVideoMode resp = GsonUtil.parseExposed(response, SpecVideoMode.class);

		// The flag is true whatever parsing produced, so receivers must null-check the payload.
		owner.onResult(ApiUrls.ADD_VIDEO_FLOWERS_URL, resp, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		if (null != content && content.contains("401") && content.contains("Android Toast")) {
			owner.onResult(ApiUrls.ADD_VIDEO_FLOWERS_URL, null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else {
			owner.onResult(ApiUrls.ADD_VIDEO_FLOWERS_URL, null, false);
		}
	}

}
