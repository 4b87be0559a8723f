/*
 * Handles the second course package list query. Its URL template adds longitude, latitude and
 * distance to the page, parameter and region placeholders. The body becomes
 * ResponseMsg<PageBean<CoursePackage>>. A code of 1000 passes the page to ApiClient.onResult with
 * true; any other outcome passes null with false.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CoursePackageList2Handler extends AsyncHttpResponseHandler{

	CoursePackageList2Handler(
			ApiClient apiClient) {
		super();
		this.presenter = apiClient;
	}

	final ApiClient presenter;
	

	@Override
	public void onSuccess(String content) {
		// Logs at error level under the tag urlString2 on every success, before parsing.
		Log.e("urlString2", "onSuccess");
		ResponseMsg<PageBean<CoursePackage>> responseMsg = GsonUtil.parseExposed(content,
				new CoursePackageList2Type(CoursePackageList2Handler.this).getType());
		// Example: a body with code 1000 yields getT(), the PageBean, with true; code 0 or a null
		// parse yields null with false.
		if(responseMsg!=null&&responseMsg.getCode()==1000){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getCoursePackageList2&pageNumber={pageNumber}&parameter={parameter}&province={province}&city={city}&area={area}&longitude={longitude}&latitude={latitude}&distance={distance}",
					responseMsg.getT(),true);
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getCoursePackageList2&pageNumber={pageNumber}&parameter={parameter}&province={province}&city={city}&area={area}&longitude={longitude}&latitude={latitude}&distance={distance}",
					null,false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Both branches send the same failure report. The extra toast, for bodies containing 401
		// and Android Toast, reads its text from presenter.context resources.
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getCoursePackageList2&pageNumber={pageNumber}&parameter={parameter}&province={province}&city={city}&area={area}&longitude={longitude}&latitude={latitude}&distance={distance}",
					null,false);
			ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getCoursePackageList2&pageNumber={pageNumber}&parameter={parameter}&province={province}&city={city}&area={area}&longitude={longitude}&latitude={latitude}&distance={distance}",
					null,false);
		}
	}

}
