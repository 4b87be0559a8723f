/*
 * Reports the reply to a paged request for travel items in one category, sent with longitude,
 * latitude, id and pageNumber, through ApiClient.onResult under that URL template. onSuccess
 * parses a ResponseMsg of PageBean of TrainLessonHistory, using TravelCategoryResultType, and
 * unwraps it with getT. onFailure always reports null with false, adding a login toast when the
 * body contains both checked substrings.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class TravelCategoryHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	TravelCategoryHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<TrainLessonHistory>> resultMsg = GsonUtil
				.parseExposed(content, new TravelCategoryResultType(this)
						.getType());
		// Short-circuit order matters: getCode is reached only for a non-null message. Code 1000
		// gives true; any other code forwards the page with false, and a null message forwards
		// null with false.
		if (resultMsg != null && resultMsg.getCode() == 1000) {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelByCategoryId&longitude={longitude}&latitude={latitude}&id={id}&pageNumber={pageNumber}", resultMsg.getT(), true);
		} else {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelByCategoryId&longitude={longitude}&latitude={latitude}&id={id}&pageNumber={pageNumber}", resultMsg == null ? null : resultMsg.getT(), false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// an expired session asks the user to log in again
		if (content != null && content.contains("401")
				&& content.contains("Android Toast")) {
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelByCategoryId&longitude={longitude}&latitude={latitude}&id={id}&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(
					R.string.please_login_again));
		}else{
			callback.onResult("http://client.example/ws/travelProduct.do?action=getTravelByCategoryId&longitude={longitude}&latitude={latitude}&id={id}&pageNumber={pageNumber}", null, false);
		}
	}

}
