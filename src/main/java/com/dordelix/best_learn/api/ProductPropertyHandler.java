/*
 * Handles the reply to the getProperty request for one id, parsing it via ProductPropertyTypeToken
 * into a ResponseMsg holding a list of ProductProperty. Only a parsed message with code 1000
 * reaches the owning ApiClient's dispatchResult as success; otherwise the flag is false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ProductProperty;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class ProductPropertyHandler extends AsyncHttpResponseHandler {

	final ApiClient owner;

	ProductPropertyHandler(ApiClient host) {
		super();
		this.owner = host;
	}

	@Override
	public void onSuccess(String objectJson) {
		final ResponseMsg<List<ProductProperty>> result = 
				(ResponseMsg<List<ProductProperty>>)GsonUtil.parseExposed(objectJson, new ProductPropertyTypeToken(this).getType());
		if (result != null && result.getCode() == 1000) {
			// Example: code 1000 sends the property list with true, code 0 sends it with false,
			// and a null parse sends null with false.
			owner.dispatchResult("http://client.example/ws/travelProduct.do?action=getProperty&id={id}", result.getT(), true);
		}else {
			owner.dispatchResult("http://client.example/ws/travelProduct.do?action=getProperty&id={id}", result != null ? result.getT() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// session expired: report the failure and ask the user to log in again
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			// The dispatch runs first in both branches; the toast needs a non-null body containing
			// both substrings.
			owner.dispatchResult("http://client.example/ws/travelProduct.do?action=getProperty&id={id}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else {
			owner.dispatchResult("http://client.example/ws/travelProduct.do?action=getProperty&id={id}", null, false);
		}
	}
}
