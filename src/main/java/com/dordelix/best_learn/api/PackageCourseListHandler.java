/*
 * Handles the per-user package course list, fetched by page number. The body is parsed into
 * ResponseMsg<PageBean<CoursePackage>> through PackageCourseListType. The page is reported to
 * ApiClient.onResult under the getPackageCourseListByuser URL template, or null with false when
 * the code is not 1000.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class PackageCourseListHandler extends AsyncHttpResponseHandler{

	PackageCourseListHandler(ApiClient apiClient) {
		super();
		this.presenter = apiClient;
	}

	final ApiClient presenter;
	

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<CoursePackage>> responseMsg = GsonUtil.parseExposed(
				content,
				new PackageCourseListType(PackageCourseListHandler.this)
						.getType());
		// The success rule matches the other list handlers: a non-null message with code 1000,
		// whose PageBean from getT() is forwarded with true.
		if (responseMsg != null
				&& responseMsg.getCode() == 1000) {
			presenter
					.onResult(
							"http://client.example/ws/coursePackage.do?action=getPackageCourseListByuser&pageNumber={pageNumber}",
							responseMsg.getT(), true);
		} else {
			presenter
					.onResult(
							"http://client.example/ws/coursePackage.do?action=getPackageCourseListByuser&pageNumber={pageNumber}",
							null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Failures never carry data; the 401 and Android Toast text match only adds the
		// please_login_again toast after the report.
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getPackageCourseListByuser&pageNumber={pageNumber}",
					null,false);
			ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getPackageCourseListByuser&pageNumber={pageNumber}",
					null,false);
		}
	}

}
