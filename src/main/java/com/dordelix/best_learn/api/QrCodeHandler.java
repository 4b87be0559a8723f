/*
 * Handles the reply to the getQrCode request with type 1, parsing it via QrCodeTypeToken into a
 * ResponseMsg of QrCode and reporting the outcome to the owning ApiClient's dispatchResult. The
 * success flag is true only for a parsed message with code 1000, and transport failures always
 * report null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.QrCode;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class QrCodeHandler extends AsyncHttpResponseHandler {

	final ApiClient owner;

	QrCodeHandler(ApiClient host) {
		super();
		this.owner = host;
	}

	@Override
	public void onSuccess(String objectJson) {
		final ResponseMsg<QrCode> result = 
				(ResponseMsg<QrCode>)GsonUtil.parseExposed(objectJson, new QrCodeTypeToken(this).getType());
		if (result != null && result.getCode() == 1000) {
			owner.dispatchResult("http://client.example/ws/user.do?action=getQrCode&type=1", result.getT(), true);
		}else {
			// Covers both a null parse, which sends null, and a parsed non-1000 code, which still
			// sends its QrCode.
			owner.dispatchResult("http://client.example/ws/user.do?action=getQrCode&type=1", result != null ? result.getT() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// session expired: report the failure and ask the user to log in again
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.dispatchResult("http://client.example/ws/user.do?action=getQrCode&type=1", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else {
			owner.dispatchResult("http://client.example/ws/user.do?action=getQrCode&type=1", null, false);
		}
	}
}
