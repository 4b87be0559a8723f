/*
 * Handles the course package list query, filtered by page, parameter, province, city and area. It
 * parses the body into ResponseMsg<PageBean<CoursePackage>> and forwards the page to
 * ApiClient.onResult, or null when the code is bad. The URL template is the first argument and a
 * success flag is the third.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CoursePackageListHandler extends AsyncHttpResponseHandler{

	CoursePackageListHandler(
			ApiClient apiClient) {
		super();
		this.presenter = apiClient;
	}

	final ApiClient presenter;
	

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<CoursePackage>> responseMsg = GsonUtil.parseExposed(content,
				new CoursePackageListType(CoursePackageListHandler.this).getType());
		// Only code 1000 counts as success; the page itself may still be empty or null, since
		// getT() is forwarded unchecked.
		if(responseMsg!=null&&responseMsg.getCode()==1000){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getCoursePackageList&pageNumber={pageNumber}&parameter={parameter}&province={province}&city={city}&area={area}",
					responseMsg.getT(),true);
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getCoursePackageList&pageNumber={pageNumber}&parameter={parameter}&province={province}&city={city}&area={area}",
					null,false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// A failure whose body contains 401 and Android Toast first reports null and false, then
		// shows the please_login_again string as a toast; other failures only report.
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getCoursePackageList&pageNumber={pageNumber}&parameter={parameter}&province={province}&city={city}&area={area}",
					null,false);
			ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getCoursePackageList&pageNumber={pageNumber}&parameter={parameter}&province={province}&city={city}&area={area}",
					null,false);
		}
	}

}
