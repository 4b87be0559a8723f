/*
 * Reports the Alipay secret-order response to the owning ApiClient through notifyResult, and every
 * call passes the same URL template string as its key. onSuccess parses the body into a
 * ResponseMsg<String> using the type from AlipaySecretOrderType. onFailure reports no data.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class AlipaySecretOrderHandler extends AsyncHttpResponseHandler {
	
	final ApiClient owner;

	AlipaySecretOrderHandler(ApiClient owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<String> ret = GsonUtil.parseExposed(content,
				new AlipaySecretOrderType(this).getType());
		// Success requires a non-null parse and a code of exactly 1000; any other result takes the
		// else branch.
		if (ret != null && ret.getCode() == 1000) {
			owner.notifyResult("http://client.example/secret/alipaySecretOrderInfo.do?body={body}&total_fee={total_fee}&coins={coins}&subject={subject}&selection={selection}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}", ret.getT(), true);
		} else {
			// A parsed message with another code still passes its payload to the owner, flagged
			// false.
			owner.notifyResult("http://client.example/secret/alipaySecretOrderInfo.do?body={body}&total_fee={total_fee}&coins={coins}&subject={subject}&selection={selection}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}", ret != null ? ret.getT() : null, false);
		}
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		// The please_login_again toast is shown only when the failure body contains both "401" and
		// "Android Toast"; the null, false report is sent in both branches.
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.notifyResult("http://client.example/secret/alipaySecretOrderInfo.do?body={body}&total_fee={total_fee}&coins={coins}&subject={subject}&selection={selection}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else{
			owner.notifyResult("http://client.example/secret/alipaySecretOrderInfo.do?body={body}&total_fee={total_fee}&coins={coins}&subject={subject}&selection={selection}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}", null, false);
		}
	}

}
