/*
 * Parses the reply to its payment endpoint as ResponseMsg<WeChatPayInfo> through
 * SecretPayInfoTypeToken and reports via ApiClient.onResult. Unlike the other payment handlers it
 * has no code-1001 branch. Code 1000 gives the payload with true, and any other code, 1001
 * included, forwards the parsed payload or null with false. Transport failures report null with
 * false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SecretPayHandler extends AsyncHttpResponseHandler{
	/**
	 * Receives each result, and its context is used only for the login toast.
	 */
	final ApiClient callback;
	
	SecretPayHandler(ApiClient callback){
		super();
		this.callback = callback;
	}

	@Override
	public void onSuccess(String arg0) {
		// The token supplies the nested generic type, and the unchecked cast depends on it
		// matching.
		ResponseMsg<WeChatPayInfo> responMsg = (ResponseMsg<WeChatPayInfo>) GsonUtil.parseExposed(arg0,
				new SecretPayInfoTypeToken(SecretPayHandler.this).getType());
		if (responMsg != null && responMsg.getCode() == 1000) {
			callback.onResult("http://client.example/secret/wxSecretPayInfo.do?selection={selection}&subject={subject}&body={body}&coins={coins}&payFee={payFee}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}", responMsg.getT(), true);
		}else{
			// Example: code 1001 lands here and passes the parsed payload with false, with no
			// toast.
			callback.onResult("http://client.example/secret/wxSecretPayInfo.do?selection={selection}&subject={subject}&body={body}&coins={coins}&payFee={payFee}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}", responMsg != null ? responMsg.getT() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		// Both "401" and "Android Toast" must appear. Either way onResult gets null and false
		// first.
		if(arg1 != null && arg1.contains("401") && arg1.contains("Android Toast")){// 用户认证失败应该重新登录
			callback.onResult("http://client.example/secret/wxSecretPayInfo.do?selection={selection}&subject={subject}&body={body}&coins={coins}&payFee={payFee}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again) );
		}else{
			callback.onResult("http://client.example/secret/wxSecretPayInfo.do?selection={selection}&subject={subject}&body={body}&coins={coins}&payFee={payFee}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}", null, false);
		}
		
	}
}
