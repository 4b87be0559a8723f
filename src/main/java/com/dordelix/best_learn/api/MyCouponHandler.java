/*
 * Parses the coupon-list reply into ResponseMsg<PageBean<Coupon>> and forwards the whole response
 * to ApiClient.onResult. Network failures pass null and false, and a 401 body also shows a
 * re-login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Coupon;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class MyCouponHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	MyCouponHandler(ApiClient host) {
		callback = host;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<Coupon>> rsp = (ResponseMsg<PageBean<Coupon>>) GsonUtil.parseExposed(content, new MyCouponType(this).getType());
		// No code is checked here. The caller receives true for every HTTP success, so it has to
		// read getCode() itself and cope with a null result.
		callback.onResult("http://client.example/ws/coupon.do?action=myCoupon&uid={uid}&status={status}&pageNumber={pageNumber}", rsp, true);
	}

	@Override
	public void onFailure(Throwable e, String content) {
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			callback.onResult("http://client.example/ws/coupon.do?action=myCoupon&uid={uid}&status={status}&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		} else {
			callback.onResult("http://client.example/ws/coupon.do?action=myCoupon&uid={uid}&status={status}&pageNumber={pageNumber}", null, false);
		}
	}

}
