/*
 * Handles the reply to the typed, paged flower-record request. The body is parsed via
 * FlowerRecordByTypeTypeToken into a ResponseMsg of a FlowerHistory page and passed to the owning
 * ApiClient's dispatchResult with its URL template and a success flag. onFailure always passes a
 * null payload with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.FlowerHistory;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class FlowerRecordByTypeHandler extends AsyncHttpResponseHandler {

	final ApiClient owner;

	FlowerRecordByTypeHandler(ApiClient host) {
		super();
		this.owner = host;
	}

	@Override
	public void onSuccess(String objectJson) {
		final ResponseMsg<PageBean<FlowerHistory>> result = 
				(ResponseMsg<PageBean<FlowerHistory>>)GsonUtil.parseExposed(objectJson, new FlowerRecordByTypeTypeToken(this).getType());
		// Success means only that parsing gave a non-null message; its code is ignored.
		owner.dispatchResult("http://client.example/ws/user.do?action=flowerRecordByType&uid={uid}&pageNumber={pageNumber}&type={type}", result != null ? result.getT() : null, result != null);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// session expired: report the failure and ask the user to log in again
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			// The toast follows the dispatch; a null body, or one lacking either substring, takes
			// the else branch, which sends the same failure without it.
			owner.dispatchResult("http://client.example/ws/user.do?action=flowerRecordByType&uid={uid}&pageNumber={pageNumber}&type={type}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else {
			owner.dispatchResult("http://client.example/ws/user.do?action=flowerRecordByType&uid={uid}&pageNumber={pageNumber}&type={type}", null, false);
		}
	}
}
