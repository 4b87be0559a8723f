/*
 * Parses the trainLesson getCoursePackage response, whose URL template carries num and id
 * placeholders, into ResponseMsg<CoursePackage>. It passes the CoursePackage on to
 * ApiClient.onResult.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CoursePackageByNumHandler extends AsyncHttpResponseHandler{

	CoursePackageByNumHandler(
			ApiClient apiClient) {
		super();
		this.presenter = apiClient;
	}

	final ApiClient presenter;

	@Override
	public void onSuccess(String content) {
		ResponseMsg<CoursePackage> responseMsg = GsonUtil.parseExposed(content,
				new CoursePackageByNumType(CoursePackageByNumHandler.this).getType());
		// Success needs a non-null message with code 1000; the short-circuit && keeps getCode()
		// from being called on a null parse.
		if(responseMsg!=null&&responseMsg.getCode()==1000){
			presenter.onResult("http://client.example/ws/trainLesson.do?action=getCoursePackage&num={num}&id={id}",
					responseMsg.getT(),true);
		}else{
			presenter.onResult("http://client.example/ws/trainLesson.do?action=getCoursePackage&num={num}&id={id}",
					null,false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// The 401 check is a text match on the failure body, so a null body goes straight to the
		// plain failure report.
		if(content!=null&&content.contains("401")&&content.contains("Android Toast")){
			presenter.onResult("http://client.example/ws/trainLesson.do?action=getCoursePackage&num={num}&id={id}",
					null,false);
			ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
		}else{
			presenter.onResult("http://client.example/ws/trainLesson.do?action=getCoursePackage&num={num}&id={id}",
					null,false);
		}
	}
}
