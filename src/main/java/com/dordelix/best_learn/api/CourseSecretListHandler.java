/*
 * Handles the course secret list response for a page number and parameter. It parses the body into
 * ResponseMsg<PageBean<CoursePackage>> and reports the page to ApiClient.onResult, with the
 * getCourseSecretList URL template as the first argument. Code 1000 is success; every other
 * outcome, including HTTP failure, reports null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CourseSecretListHandler extends AsyncHttpResponseHandler{

	CourseSecretListHandler(
			ApiClient apiClient) {
		super();
		this.presenter = apiClient;
	}

	final ApiClient presenter;

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<CoursePackage>> responseMsg = GsonUtil.parseExposed(content,
				new CourseSecretListType(CourseSecretListHandler.this).getType());
		// A parsed message with code 500, for instance, takes the else branch and the page is
		// dropped.
		if(responseMsg!=null&&responseMsg.getCode()==1000){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getCourseSecretList&pageNumber={pageNumber}&parameter={parameter}",
					responseMsg.getT(),true);
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getCourseSecretList&pageNumber={pageNumber}&parameter={parameter}",
					null,false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// The login-again branch uses presenter.context for both the toast and the string lookup,
		// so the ApiClient must hold a context when failures arrive.
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getCourseSecretList&pageNumber={pageNumber}&parameter={parameter}",
					null,false);
			ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getCourseSecretList&pageNumber={pageNumber}&parameter={parameter}",
					null,false);
		}
	}

}
