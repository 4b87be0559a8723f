/*
 * Handles the reply to a nearby-travel page request that also carries a type parameter, and
 * reports it through ApiClient.onResult. The template key differs from NearbyTravelHandler's only
 * by type, so the two results reach the callback under separate keys. onSuccess parses through
 * NearbyTravelTypedResultType and unwraps the page. onFailure always sends null and false, plus a
 * toast on the login check.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class NearbyTravelTypedHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	NearbyTravelTypedHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<TrainLessonHistory>> resultMsg = GsonUtil
				.parseExposed(content,
						new NearbyTravelTypedResultType(this).getType());
		// Success needs a non-null message with code 1000. Otherwise the payload, or null when
		// parsing gave null, goes out with false, so callers must test the flag rather than the
		// data.
		if (resultMsg != null && resultMsg.getCode() == 1000) {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelNearby&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}&type={type}", resultMsg.getT(), true);
		} else {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelNearby&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}&type={type}", resultMsg == null ? null : resultMsg.getT(), false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// an expired session asks the user to log in again
		if (content != null && content.contains("401")
				&& content.contains("Android Toast")) {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelNearby&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}&type={type}", null, false);
			ToastUtils.showToast(callback.context, callback.context
					.getResources().getString(R.string.please_login_again));
		}else{
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelNearby&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}&type={type}", null, false);
		}
	}

}
