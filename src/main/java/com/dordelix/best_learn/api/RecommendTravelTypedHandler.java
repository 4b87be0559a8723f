/*
 * Handles the reply to a recommended-travel page request that also carries a type parameter,
 * reporting it through ApiClient.onResult. Its template key differs from RecommendTravelHandler's
 * only by type, so results for the two requests never share a key. onSuccess parses via
 * RecommendTravelTypedResultType and unwraps the page. onFailure always reports null and false,
 * with a toast on the login check.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class RecommendTravelTypedHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	RecommendTravelTypedHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<TrainLessonHistory>> resultMsg = GsonUtil
				.parseExposed(content,
						new RecommendTravelTypedResultType(this).getType());
		// The flag is true only for a non-null message with code 1000. Other codes still hand over
		// the page with false, and a null parse hands over null.
		if (resultMsg != null && resultMsg.getCode() == 1000) {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelRecommend&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}&type={type}", resultMsg.getT(), true);
		} else {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelRecommend&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}&type={type}", resultMsg == null ? null : resultMsg.getT(), false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// an expired session asks the user to log in again
		if (content != null && content.contains("401")
				&& content.contains("Android Toast")) {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelRecommend&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}&type={type}", null, false);
			ToastUtils.showToast(callback.context, callback.context
					.getResources().getString(R.string.please_login_again));
		}else{
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelRecommend&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}&type={type}", null, false);
		}
	}

}
