/*
 * Passes the parsed reinforcement lesson list reply to ApiClient.onResult under a long endpoint
 * template whose placeholders cover paging, location, region, search text and categories.
 * onSuccess parses ResponseMsg<CoursePackageMain> through ReinforceLessonListToken and forwards
 * the whole wrapper flagged true. onFailure forwards null and false.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackageMain;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class ReinforceLessonListHandler extends AsyncHttpResponseHandler {

	final ApiClient client;

	ReinforceLessonListHandler(ApiClient client){
		this.client = client;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String content) {
		// Logs at error level under the tag "url", only to mark that the success callback ran.
		Log.e("url", "onSuccess");
		ResponseMsg<CoursePackageMain> reinforceLessonMap = null;
		reinforceLessonMap = (ResponseMsg<CoursePackageMain>) GsonUtil.parseExposed(content, new ReinforceLessonListToken(this).getType());
		// No code check happens here, so a reply with a code other than 1000 still arrives flagged
		// true; the caller reads the code from the wrapper.
		client.onResult("http://client.example/ws/coursePackage.do?action=getReinforceLessonList&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&searchName={searchName}&commonCategoryId={commonCategoryId}&categoryId={categoryId}", reinforceLessonMap, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// The re-login toast needs both markers in the body.
		if(content!=null && content.contains("401") && content.contains("Android Toast")){
			client.onResult("http://client.example/ws/coursePackage.do?action=getReinforceLessonList&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&searchName={searchName}&commonCategoryId={commonCategoryId}&categoryId={categoryId}", null, false);
			ToastUtils.showToast(client.context, client.context.getResources().getString(R.string.please_login_again));
		}else {
			client.onResult("http://client.example/ws/coursePackage.do?action=getReinforceLessonList&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&searchName={searchName}&commonCategoryId={commonCategoryId}&categoryId={categoryId}", null, false);
		}
	}
}
