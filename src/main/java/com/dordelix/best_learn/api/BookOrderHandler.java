/*
 * Parses the book-order info response into a ResponseMsg holding a list of Book. It passes the
 * list to the owning ApiClient through notifyResult, with a flag saying whether the server
 * accepted the request. Network failures report null data.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class BookOrderHandler extends AsyncHttpResponseHandler {
	
	final ApiClient owner;

	BookOrderHandler(ApiClient owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<List<Book>> ret = GsonUtil.parseExposed(content,
			new BookOrderType(this).getType());
		// Code 1000 is the only value treated as success.
		if (ret != null && ret.getCode() == 1000) {
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=getBookOrderInfo&packageId={packageId}&orderId={orderId}", ret.getT(), true);
		} else {
			// With a non-1000 code the parsed list is still forwarded and may be null; only a null
			// parse sends null here.
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=getBookOrderInfo&packageId={packageId}&orderId={orderId}", ret != null ? ret.getT() : null, false);
		}
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=getBookOrderInfo&packageId={packageId}&orderId={orderId}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else{
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=getBookOrderInfo&packageId={packageId}&orderId={orderId}", null, false);
		}
	}

}
