/*
 * Handles the reply to the paged money-record request that has no type filter, parsing the body
 * through MoneyRecordTypeToken2 into a ResponseMsg of a FlowerHistory page. The owning ApiClient's
 * dispatchResult gets the URL template, the page and a flag. The flag is true only for a parsed
 * message with code 1000.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.FlowerHistory;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class MoneyRecordHandler2 extends AsyncHttpResponseHandler {

	final ApiClient owner;

	MoneyRecordHandler2(ApiClient host) {
		super();
		this.owner = host;
	}

	@Override
	public void onSuccess(String objectJson) {
		final ResponseMsg<PageBean<FlowerHistory>> result = 
				(ResponseMsg<PageBean<FlowerHistory>>)GsonUtil.parseExposed(objectJson, new MoneyRecordTypeToken2(this).getType());
		if (result != null && result.getCode() == 1000) {
			owner.dispatchResult("http://client.example/ws/user.do?action=moneyRecord&uid={uid}&pageNumber={pageNumber}", result.getT(), true);
		}else {
			// Reached for a null parse or for any code other than 1000; a parsed message still
			// hands over its page, only flagged false.
			owner.dispatchResult("http://client.example/ws/user.do?action=moneyRecord&uid={uid}&pageNumber={pageNumber}", result != null ? result.getT() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// session expired: report the failure and ask the user to log in again
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.dispatchResult("http://client.example/ws/user.do?action=moneyRecord&uid={uid}&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else {
			owner.dispatchResult("http://client.example/ws/user.do?action=moneyRecord&uid={uid}&pageNumber={pageNumber}", null, false);
		}
	}
}
