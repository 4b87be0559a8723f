/*
 * Receives the reply to a course package search and hands it to ApiClient.onResult, keyed by the
 * request's URL template. onSuccess parses the body into a ResponseMsg of LittleMan, using the
 * type from CoursePackageSearchResultType. onFailure always reports null with a false flag, and
 * shows a login toast when the body passes the check below.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.LittleMan;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CoursePackageSearchHandler extends AsyncHttpResponseHandler {

	final ApiClient callback;

	CoursePackageSearchHandler(ApiClient callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		// The whole ResponseMsg is passed on, not its payload, and the flag is true whatever the
		// message holds. A null parse result also goes out with true.
		ResponseMsg<LittleMan> result = GsonUtil.parseExposed(content,
				new CoursePackageSearchResultType(this).getType());

		callback.onResult("http://client.example/ws/coursePackage.do?action=getCoursePackageByParam&name={name}&pageNumber={pageNumber}&type={type}&province={province}&city={city}&area={area}", result, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// an expired session asks the user to log in again
		if (content != null && content.contains("401")
				&& content.contains("Android Toast")) {
			callback.onResult("http://client.example/ws/coursePackage.do?action=getCoursePackageByParam&name={name}&pageNumber={pageNumber}&type={type}&province={province}&city={city}&area={area}", null, false);
			ToastUtils.showToast(callback.context, callback.context.getResources().getString(
					R.string.please_login_again));
		}else{
			callback.onResult("http://client.example/ws/coursePackage.do?action=getCoursePackageByParam&name={name}&pageNumber={pageNumber}&type={type}&province={province}&city={city}&area={area}", null, false);
		}
	}
}
