/*
 * Handles the train-lessons-by-package response for a package id. It parses the body into
 * ResponseMsg<CoursePackageDetail> via CoursePackageDetailType and forwards the detail to
 * ApiClient.onResult when the code is 1000. Other codes, null parses and HTTP failures report null
 * with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackageDetail;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class TrainLessonByPackageHandler extends AsyncHttpResponseHandler{

	TrainLessonByPackageHandler(
			ApiClient apiClient) {
		super();
		this.presenter = apiClient;
	}

	final ApiClient presenter;

	@Override
	public void onSuccess(String content) {
		ResponseMsg<CoursePackageDetail> responseMsg = GsonUtil.parseExposed(content,
				new CoursePackageDetailType(TrainLessonByPackageHandler.this).getType());
		// Example: code 1000 with a detail object sends that CoursePackageDetail with true; code
		// 1000 with no detail still sends getT(), which is null, with true.
		if(responseMsg!=null&&responseMsg.getCode()==1000){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getTrainLessonByPackageId&packageId={packageId}",
					responseMsg.getT(),true);
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getTrainLessonByPackageId&packageId={packageId}",
					null,false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Whether the re-login toast appears depends only on the body text, not on the Throwable.
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getTrainLessonByPackageId&packageId={packageId}",
					null,false);
			ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			presenter.onResult("http://client.example/ws/coursePackage.do?action=getTrainLessonByPackageId&packageId={packageId}",
					null,false);
		}
	}

}
