/*
 * Reports the reply to a paged request for ReadInspiration entries by secretId through
 * ApiClient.onResult, keyed by that request's URL template. onSuccess parses a ResponseMsg of
 * PageBean of ReadInspiration, using ReadInspirationResultType, and passes getT's page on.
 * onFailure always passes null and false, showing a login toast first when the body holds both
 * checked substrings.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ReadInspiration;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class ReadInspirationHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	ReadInspirationHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<ReadInspiration>> resultMsg = GsonUtil
				.parseExposed(content,
						new ReadInspirationResultType(this).getType());
		// The null test must come before getCode, or a failed parse would throw here. Code 1000
		// alone yields true; any other code still forwards the page with false, and a null message
		// forwards null.
		if (resultMsg != null
				&& resultMsg.getCode() == 1000) {
			callback.onResult("http://client.example/ws/coursePackage.do?action=getReadInspirationBySecretId&secretId={secretId}&pageNumber={pageNumber}", resultMsg.getT(), true);
		} else {
			callback.onResult("http://client.example/ws/coursePackage.do?action=getReadInspirationBySecretId&secretId={secretId}&pageNumber={pageNumber}", resultMsg == null ? null : resultMsg.getT(),
					false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// an expired session asks the user to log in again
		if (content != null && content.contains("401")
				&& content.contains("Android Toast")) {
			// onResult runs before the toast, so the caller's state is updated even if showing the
			// toast fails.
			callback.onResult("http://client.example/ws/coursePackage.do?action=getReadInspirationBySecretId&secretId={secretId}&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(
					callback.context,
					callback.context.getResources().getString(
							R.string.please_login_again));
		} else {
			callback.onResult("http://client.example/ws/coursePackage.do?action=getReadInspirationBySecretId&secretId={secretId}&pageNumber={pageNumber}", null, false);
		}
	}

}
