/*
 * Follows the same paged TrainLessonOrder flow as TravelOrderHandler2. Every notifyResult call
 * here uses a template that also has a type placeholder, so the two handlers report under
 * different key strings.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLessonOrder;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class TypedTravelOrderHandler extends AsyncHttpResponseHandler {
	
	final ApiClient owner;

	TypedTravelOrderHandler(ApiClient owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<TrainLessonOrder>> ret = GsonUtil.parseExposed(content,
				new TypedTravelOrderType(this).getType());
		// Success requires a non-null parse and code 1000; the else branch drops any parsed page
		// and sends null.
		if (ret != null && ret.getCode() == 1000) {
			owner.notifyResult("http://client.example/ws/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}&type={type}", ret.getT(), true);
		} else {
			owner.notifyResult("http://client.example/ws/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}&type={type}", null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// The re-login toast follows the failure report only when the error body contains both
		// "401" and "Android Toast".
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.notifyResult("http://client.example/ws/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}&type={type}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else{
			owner.notifyResult("http://client.example/ws/travelProduct.do?action=travelOrder2&isUsed={isUsed}&pageNumber={pageNumber}&type={type}", null, false);
		}
	}

}
