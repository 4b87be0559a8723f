/*
 * Handles responses to the course-package order list request. It parses each body into a
 * ResponseMsg wrapping a PageBean of CoursePackageOrder and forwards it to the owning ApiClient,
 * tagged with the URL template. Success is reported without inspecting the response code; failures
 * report null and false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackageOrder;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CoursePackageOrderListHandler extends AsyncHttpResponseHandler {
	final ApiClient owner;

	CoursePackageOrderListHandler(ApiClient apiClient) {
		owner = apiClient;
	}

	@Override
	public void onSuccess(String response) {

		ResponseMsg<PageBean<CoursePackageOrder>> resp = GsonUtil.parseExposed(response, new CoursePackageOrderListTypeToken().getType());

		// The whole wrapper, not getT(), is passed on with true even when parsing yields null, so
		// the receiver must check the code and the payload itself.
		owner.onResult("http://client.example/ws/coursePackage.do?action=getCoursePackageOrderList&pageNumber={pageNumber}&type={type}", resp, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Both branches send null and false. A non-null body containing both substrings also shows
		// the re-login toast through owner.context.
		if (null != content && content.contains("401") && content.contains("Android Toast")) {
			owner.onResult("http://client.example/ws/coursePackage.do?action=getCoursePackageOrderList&pageNumber={pageNumber}&type={type}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else {
			owner.onResult("http://client.example/ws/coursePackage.do?action=getCoursePackageOrderList&pageNumber={pageNumber}&type={type}", null, false);
		}
	}

}
