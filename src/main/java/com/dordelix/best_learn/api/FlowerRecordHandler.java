/*
 * Handles the reply to the paged flower-record request that has no type filter. The body is parsed
 * into a ResponseMsg of a FlowerHistory page using FlowerRecordTypeToken2. The owning ApiClient's
 * dispatchResult then receives the fixed URL template, the page and whether parsing succeeded.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.FlowerHistory;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class FlowerRecordHandler extends AsyncHttpResponseHandler {

	final ApiClient owner;

	FlowerRecordHandler(ApiClient host) {
		super();
		this.owner = host;
	}

	@Override
	public void onSuccess(String objectJson) {
		final ResponseMsg<PageBean<FlowerHistory>> result = 
				(ResponseMsg<PageBean<FlowerHistory>>)GsonUtil.parseExposed(objectJson, new FlowerRecordTypeToken2(this).getType());
		// A non-null message yields its page with true regardless of its code; a null parse yields
		// null with false.
		owner.dispatchResult("http://client.example/ws/user.do?action=flowerRecord&uid={uid}&pageNumber={pageNumber}", result == null ? null : result.getT(), result != null);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// session expired: report the failure and ask the user to log in again
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			// The same template string is used on every path, so an edit to it must be made in all
			// three calls.
			owner.dispatchResult("http://client.example/ws/user.do?action=flowerRecord&uid={uid}&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else {
			owner.dispatchResult("http://client.example/ws/user.do?action=flowerRecord&uid={uid}&pageNumber={pageNumber}", null, false);
		}
	}
}
