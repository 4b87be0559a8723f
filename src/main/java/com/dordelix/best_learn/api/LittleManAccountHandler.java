/*
 * Handles the reply to the getLitleManAccount request, which carries a page number plus a start
 * and end time, and reports it to ApiClient.onResult keyed by that URL template. Replies are
 * parsed with LittleManAccountType into a ResponseMsg of LittleManAccount, and only code 1000
 * passes the account payload with true. Every other outcome, including a null parse result and
 * HTTP failures, passes null with false. A failure body containing both 401 and Android Toast also
 * triggers the login-again toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class LittleManAccountHandler extends AsyncHttpResponseHandler {
	final ApiClient apiClient;

	LittleManAccountHandler(ApiClient apiClient) {
		this.apiClient = apiClient;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// The toast needs a non-null body with both markers. If either marker is missing, the code
		// takes the early return.
		if ((content == null) || (!content.contains("401"))
				|| (!content.contains("Android Toast"))) {
			this.apiClient
					.onResult(
							"http://client.example/ws/coursePackage.do?action=getLitleManAccount&pageNumber={pageNumber}&startTime={startTime}&endTime={endTime}",
							null, false);
			return;
		}
		this.apiClient
				.onResult(
						"http://client.example/ws/coursePackage.do?action=getLitleManAccount&pageNumber={pageNumber}&startTime={startTime}&endTime={endTime}",
						null, false);
		ToastUtils.showToast(
				this.apiClient.context,
				this.apiClient.context.getResources().getString(
						R.string.please_login_again));
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg responseMsg = (ResponseMsg) GsonUtil.parseExposed(
				content, new LittleManAccountType(this).getType());
		if ((responseMsg != null) && (responseMsg.getCode() == 1000)) {
			this.apiClient
					.onResult(
							"http://client.example/ws/coursePackage.do?action=getLitleManAccount&pageNumber={pageNumber}&startTime={startTime}&endTime={endTime}",
							responseMsg.getT(), true);
			return;
		}
		this.apiClient
				.onResult(
						"http://client.example/ws/coursePackage.do?action=getLitleManAccount&pageNumber={pageNumber}&startTime={startTime}&endTime={endTime}",
						null, false);
	}
}
