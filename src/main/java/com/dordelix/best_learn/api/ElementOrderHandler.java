/*
 * Parses the element-order reply into ResponseMsg<AppraiseSummarize> and reports its payload to
 * ApiClient when the code is 1000; otherwise it reports null and false. Network failures also
 * report null and false, with a re-login toast when the error body mentions a 401.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.AppraiseSummarize;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class ElementOrderHandler extends AsyncHttpResponseHandler {

	/**
	 * Gets results through onResult and provides the Context for toasts.
	 */
	final ApiClient callback;

	ElementOrderHandler(ApiClient mhost) {
		callback = mhost;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<AppraiseSummarize> rsp = (ResponseMsg<AppraiseSummarize>) GsonUtil.parseExposed(content, new ElementOrderType(this).getType());
		// rsp is null when parsing yields nothing; that case reads as failure instead of throwing
		// on getCode().
		boolean success = (rsp == null) ? false : (rsp.getCode() == 1000) ? true : false;
		if (success) {
			callback.onResult("http://client.example/ws/threeGoodElement.do?action=getElementOrder&id={id}", rsp.getT(), success);
		} else {
			callback.onResult("http://client.example/ws/threeGoodElement.do?action=getElementOrder&id={id}", null, success);
		}
	}

	@Override
	public void onFailure(Throwable e, String content) {
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			callback.onResult("http://client.example/ws/threeGoodElement.do?action=getElementOrder&id={id}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(R.string.please_login_again));
		} else {
			callback.onResult("http://client.example/ws/threeGoodElement.do?action=getElementOrder&id={id}", null, false);
		}
	}

}
