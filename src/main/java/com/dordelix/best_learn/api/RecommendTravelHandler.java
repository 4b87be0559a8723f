/*
 * Handles the reply to a recommended-travel page request made with longitude, latitude and
 * pageNumber, and reports it through ApiClient.onResult under that URL template. onSuccess parses
 * a ResponseMsg of PageBean of TrainLessonHistory via RecommendTravelResultType and unwraps it
 * with getT. onFailure always reports null and false, with a toast added when the body passes the
 * login check.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class RecommendTravelHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	RecommendTravelHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<TrainLessonHistory>> resultMsg = GsonUtil
				.parseExposed(content,
						new RecommendTravelResultType(this).getType());
		// Code 1000 is the only value that reports true. For example, a message with code 1000
		// gives onResult(key, page, true), any other code gives onResult(key, page, false), and a
		// null message gives onResult(key, null, false).
		if (resultMsg != null && resultMsg.getCode() == 1000) {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelRecommend&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}", resultMsg.getT(), true);
		} else {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelRecommend&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}", resultMsg == null ? null : resultMsg.getT(), false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// an expired session asks the user to log in again
		if (content != null && content.contains("401")
				&& content.contains("Android Toast")) {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelRecommend&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(callback.context, callback.context
					.getResources().getString(R.string.please_login_again));
		}else{
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelRecommend&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}", null, false);
		}
	}

}
