/*
 * Handles a page of TrainLessonOrder records for the travelOrder2 request, whose URL template
 * takes isUsed and pageNumber. The body is parsed into ResponseMsg<PageBean<TrainLessonOrder>> and
 * reported to the owning ApiClient with notifyResult.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonOrder;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class TravelOrderHandler2 extends AsyncHttpResponseHandler {
	
	final ApiClient owner;

	TravelOrderHandler2(ApiClient owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<TrainLessonOrder>> ret = GsonUtil.parseExposed(content,
				new TravelOrderType(this).getType());
		// The page is delivered only for a parsed message with code 1000; any other code, or a
		// null parse, sends null.
		if (ret != null && ret.getCode() == 1000) {
			// This template has no type placeholder. That separates these reports from
			// TypedTravelOrderHandler's, whose string adds &type={type}.
			owner.notifyResult("http://client.example/ws/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}", ret.getT(), true);
		} else {
			owner.notifyResult("http://client.example/ws/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}", null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.notifyResult("http://client.example/ws/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else{
			owner.notifyResult("http://client.example/ws/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}", null, false);
		}
	}

}
