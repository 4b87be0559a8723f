/*
 * Turns the reply to a nearby-travel page request into a call to ApiClient.onResult, keyed by the
 * URL template with longitude, latitude and pageNumber. onSuccess parses a ResponseMsg of PageBean
 * of TrainLessonHistory, using NearbyTravelResultType, and unwraps the page with getT. onFailure
 * always sends null and false, and adds a login toast when the body contains both substrings
 * checked below.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class NearbyTravelHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	NearbyTravelHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<TrainLessonHistory>> resultMsg = GsonUtil
				.parseExposed(content,
						new NearbyTravelResultType(this).getType());
		// Only a code of exactly 1000 reports true. Any other code still passes the page, with
		// false; a null parse passes null with false. For example, code 1000 gives onResult(key,
		// page, true), while code 0 gives onResult(key, page, false).
		if (resultMsg != null
				&& resultMsg.getCode() == 1000) {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelNearby&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}", resultMsg.getT(), true);
		} else {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelNearby&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}", resultMsg == null ? null : resultMsg.getT(), false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// an expired session asks the user to log in again
		if (content != null && content.contains("401")
				&& content.contains("Android Toast")) {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelNearby&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(callback.context, callback.context
					.getResources().getString(R.string.please_login_again));
		} else {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelNearby&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}", null, false);
		}
	}

}
