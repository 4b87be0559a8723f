/*
 * Processes the response of the payment request into a WeChatPayInfo result for ApiClient. The
 * request template carries lessonId, coins, payFee and deviceCode placeholders. The body is parsed
 * through PayOrderTypeToken. Code 1000 decides the success flag, but the payload is forwarded
 * whenever a model parsed.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class PayOrderHandler extends AsyncHttpResponseHandler {
	final ApiClient callback;

	PayOrderHandler(ApiClient apiClient) {
		super();
		this.callback = apiClient;
	}

	public void onSuccess(String body) {
		ResponseMsg<WeChatPayInfo> model = (ResponseMsg<WeChatPayInfo>) GsonUtil.parseExposed(body, new PayOrderTypeToken(this).getType());
		// Success requires a non-null model with code 1000.
		if (model != null && model.getCode() == 1000) {
			callback.onResult("http://client.example/wxpay/topay.do?lessonId={lessonId}&coins={coins}&payFee={payFee}&deviceCode={deviceCode}", model.getT(), true);
		} else {
			// On a non-1000 code the parsed payload is still forwarded with false. Non-null data
			// therefore does not mean success; callers must read the flag.
			callback.onResult("http://client.example/wxpay/topay.do?lessonId={lessonId}&coins={coins}&payFee={payFee}&deviceCode={deviceCode}", model != null ? model.getT() : null, false);
		}
	}

	public void onFailure(Throwable error, String body) {
		  // On failure onResult always gets null and false. The toast is added only when the body
		  // contains both "401" and "Android Toast".
		  if(body!=null && body.contains("401") && body.contains("Android Toast")){
			  callback.onResult("http://client.example/wxpay/topay.do?lessonId={lessonId}&coins={coins}&payFee={payFee}&deviceCode={deviceCode}", null, false);
			  ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		  }else{
			  callback.onResult("http://client.example/wxpay/topay.do?lessonId={lessonId}&coins={coins}&payFee={payFee}&deviceCode={deviceCode}", null, false);
		  }
	}
}
