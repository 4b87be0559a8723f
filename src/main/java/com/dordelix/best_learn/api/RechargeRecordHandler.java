package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RechargeRecord;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * Forwards one page of recharge records to the host, keyed by the rechargeRecord template string.
 */
class RechargeRecordHandler extends AsyncHttpResponseHandler {

	final ApiClient owner;

	RechargeRecordHandler(ApiClient host) {
		super();
		this.owner = host;
	}

	@Override
	public void onSuccess(String objectJson) {
		// The page body is dispatched as success without looking at the response code. Errors
		// arrive through onFailure, or here as a failure when the body cannot be parsed.
		final ResponseMsg<PageBean<RechargeRecord>> result = 
				(ResponseMsg<PageBean<RechargeRecord>>)GsonUtil.parseExposed(objectJson, new RechargeRecordTypeToken(this).getType());
		owner.dispatchResult("http://client.example/ws/user.do?action=rechargeRecord&uid={uid}&pageNumber={pageNumber}", result != null ? result.getT() : null, result != null);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// session expired: report the failure and ask the user to log in again
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.dispatchResult("http://client.example/ws/user.do?action=rechargeRecord&uid={uid}&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else {
			owner.dispatchResult("http://client.example/ws/user.do?action=rechargeRecord&uid={uid}&pageNumber={pageNumber}", null, false);
		}
	}
}
