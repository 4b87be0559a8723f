/*
 * Reports the reply to a single travel detail request, made with longitude, latitude and id,
 * through ApiClient.onResult under that URL template. Unlike the paged handlers, the payload is
 * one OrgClasses object, parsed via TravelDetailResultType and unwrapped with getT. onFailure
 * always reports null and false, adding a login toast when the body passes the check.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class TravelDetailHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	TravelDetailHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<OrgClasses> resultMsg = GsonUtil.parseExposed(content,
				new TravelDetailResultType(this).getType());
		// Code 1000 alone reports true. Any other code still passes the OrgClasses payload, with
		// false, and a null parse passes null with false.
		if (resultMsg != null && resultMsg.getCode() == 1000) {
			callback.onResult("http://client.example/ws/travelProduct.do?action=detialTravel&longitude={longitude}&latitude={latitude}&id={id}", resultMsg.getT(), true);
		} else {
			callback.onResult("http://client.example/ws/travelProduct.do?action=detialTravel&longitude={longitude}&latitude={latitude}&id={id}", resultMsg == null ? null : resultMsg.getT(), false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// an expired session asks the user to log in again
		if (content != null && content.contains("401")
				&& content.contains("Android Toast")) {
			callback.onResult("http://client.example/ws/travelProduct.do?action=detialTravel&longitude={longitude}&latitude={latitude}&id={id}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(
					R.string.please_login_again));
		} else {
			callback.onResult("http://client.example/ws/travelProduct.do?action=detialTravel&longitude={longitude}&latitude={latitude}&id={id}", null, false);
		}
	}

}
