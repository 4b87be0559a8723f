/*
 * Parses the reply to its travel payment endpoint as ResponseMsg<WeChatPayInfo> via
 * TravelPayExtraInfoTypeToken. Its URL template matches WxTravelPayHandler's plus address and
 * extra parameters, so the two report under different strings. Code 1000 sends the payload with
 * true. Code 1001 only toasts the server message. Other codes send the parsed payload or null with
 * false, and every HTTP failure sends null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class WxTravelPayExtraHandler extends AsyncHttpResponseHandler{
	/**
	 * Receives every onResult call, and its context shows both toasts.
	 */
	final ApiClient callback;
	
	WxTravelPayExtraHandler(ApiClient callback){
		super();
		this.callback = callback;
	}

	@Override
	public void onSuccess(String arg0) {
		// The token's parameterised type lets Gson build WeChatPayInfo, and the following null
		// checks absorb a null parse.
		ResponseMsg<WeChatPayInfo> responMsg = (ResponseMsg<WeChatPayInfo>) GsonUtil.parseExposed(arg0,
				new TravelPayExtraInfoTypeToken(WxTravelPayExtraHandler.this).getType());
		if (responMsg != null && responMsg.getCode() == 1000) {
			callback.onResult("http://client.example/ws/wxTravelPayInfo.do?payFee={payFee}&coins={coins}&buyAmount={buyAmount}&out_trade_no={out_trade_no}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}&address={address}&extra={extra}", responMsg.getT(), true);	
		}else if(responMsg != null && responMsg.getCode() == 1001){
			// onResult is not called for code 1001, so a caller waiting on it gets nothing.
			ToastUtils.showToast(callback.context, responMsg.getMsg());
		}else{
			// Example: code 1002 with a parsed payload forwards it with false, and a null parse
			// forwards null.
			callback.onResult("http://client.example/ws/wxTravelPayInfo.do?payFee={payFee}&coins={coins}&buyAmount={buyAmount}&out_trade_no={out_trade_no}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}&address={address}&extra={extra}", responMsg != null ? responMsg.getT() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		// Both substrings must appear. onResult runs before the toast, and a lone "401" gives no
		// toast.
		if(arg1 != null && arg1.contains("401") && arg1.contains("Android Toast")){// 用户认证失败应该重新登录
			callback.onResult("http://client.example/ws/wxTravelPayInfo.do?payFee={payFee}&coins={coins}&buyAmount={buyAmount}&out_trade_no={out_trade_no}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}&address={address}&extra={extra}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again) );
		}else{
			callback.onResult("http://client.example/ws/wxTravelPayInfo.do?payFee={payFee}&coins={coins}&buyAmount={buyAmount}&out_trade_no={out_trade_no}&propertyId={propertyId}&contact={contact}&phone={phone}&appointId={appointId}&address={address}&extra={extra}", null, false);
		}
	
	}
}
