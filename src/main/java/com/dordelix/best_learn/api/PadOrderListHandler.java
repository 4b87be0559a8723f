/*
 * Handles the pad order list reply. It parses into the same PageBean<CoursePackageOrder> shape as
 * the course-package order list, but it does check the code: 1000 gives true, and other codes
 * forward any parsed page with false. Transport failures always forward null with false, adding a
 * re-login toast for a body containing both substrings.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackageOrder;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class PadOrderListHandler extends AsyncHttpResponseHandler {
	final ApiClient owner;

	PadOrderListHandler(ApiClient apiClient) {
		owner = apiClient;
	}

	@Override
	public void onSuccess(String response) {
		ResponseMsg<PageBean<CoursePackageOrder>> resp = GsonUtil.parseExposed(response, new PadOrderListTypeToken().getType());

		// The null check guards getCode() and getT(), so an unparseable body forwards null with
		// false.
		if (resp != null && resp.getCode() == 1000) {
			owner.onResult("http://client.example/ws/coursePackage.do?action=getPadOrderList&pageNumber={pageNumber}", resp.getT(), true);
		} else {
			owner.onResult("http://client.example/ws/coursePackage.do?action=getPadOrderList&pageNumber={pageNumber}", resp != null ? resp.getT() : null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Both branches forward null, unlike handlers that pass the raw body on failure.
		if (null != content && content.contains("401") && content.contains("Android Toast")) {
			owner.onResult("http://client.example/ws/coursePackage.do?action=getPadOrderList&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else {
			owner.onResult("http://client.example/ws/coursePackage.do?action=getPadOrderList&pageNumber={pageNumber}", null, false);
		}
	}

}
