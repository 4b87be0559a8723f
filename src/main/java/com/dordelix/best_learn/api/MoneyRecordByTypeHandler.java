/*
 * Handles the reply to the typed, paged money-record request, whose records parse into the
 * FlowerHistory type via MoneyRecordByTypeTypeToken. onSuccess requires code 1000 before it
 * reports success to the owning ApiClient's dispatchResult, and every other outcome is reported
 * with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.FlowerHistory;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class MoneyRecordByTypeHandler extends AsyncHttpResponseHandler {

	final ApiClient owner;

	MoneyRecordByTypeHandler(ApiClient host) {
		super();
		this.owner = host;
	}

	@Override
	public void onSuccess(String objectJson) {
		final ResponseMsg<PageBean<FlowerHistory>> result = 
				(ResponseMsg<PageBean<FlowerHistory>>)GsonUtil.parseExposed(objectJson, new MoneyRecordByTypeTypeToken(this).getType());
		// For example, code 1000 dispatches the page with true; a parsed code of 500 still
		// dispatches its page, but with false; a null parse dispatches null with false.
		if (result != null && result.getCode() == 1000) {
			owner.dispatchResult("http://client.example/ws/user.do?action=moneyRecordByType&uid={uid}&pageNumber={pageNumber}&type={type}", result.getT(), true);
		}else {
			owner.dispatchResult("http://client.example/ws/user.do?action=moneyRecordByType&uid={uid}&pageNumber={pageNumber}&type={type}", result != null ? result.getT() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// session expired: report the failure and ask the user to log in again
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			// Dispatch precedes the toast, and the else branch sends the identical failure, so the
			// substring test only decides whether the user sees the log-in prompt.
			owner.dispatchResult("http://client.example/ws/user.do?action=moneyRecordByType&uid={uid}&pageNumber={pageNumber}&type={type}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else {
			owner.dispatchResult("http://client.example/ws/user.do?action=moneyRecordByType&uid={uid}&pageNumber={pageNumber}&type={type}", null, false);
		}
	}
}
