/*
 * Parses the pay-info reply into ResponseMsg<WeChatPayInfo>. Code 1000 passes the pay info to
 * ApiClient with true, and code 1001 only toasts the server message. Other codes, or a body that
 * parses to null, report false with whatever payload exists. Network failures report null and
 * false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class WxChargePayHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	WxChargePayHandler(ApiClient host) {
		callback = host;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<WeChatPayInfo> rsp = (ResponseMsg<WeChatPayInfo>) GsonUtil.parseExposed(content, new WxChargePayType(this).getType());
		boolean success = (rsp == null) ? false : (rsp.getCode() == 1000) ? true : false;
		if (success) {
			callback.onResult("http://client.example/money/wxChargePayInfo.do?payFee={payFee}&type={type}&couponId={couponId}", rsp.getT(), success);
		} else if (rsp == null ? false : (rsp.getCode() == 1001) ? true : false) {
			ToastUtils.showToast(callback.context, rsp.getMsg());
		} else {
			// For another code, such as 1002, the payload is still forwarded, with success false.
			callback.onResult("http://client.example/money/wxChargePayInfo.do?payFee={payFee}&type={type}&couponId={couponId}", rsp == null ? null : rsp.getT(), success);
		}
	}

	@Override
	public void onFailure(Throwable e, String content) {
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			callback.onResult("http://client.example/money/wxChargePayInfo.do?payFee={payFee}&type={type}&couponId={couponId}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		} else {
			callback.onResult("http://client.example/money/wxChargePayInfo.do?payFee={payFee}&type={type}&couponId={couponId}", null, false);
		}
	}

}
