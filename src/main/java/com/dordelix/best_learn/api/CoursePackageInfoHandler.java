/*
 * Converts the package course-info response into a list of PackageCourseInfo2 and reports it to
 * the owning ApiClient with notifyResult. The first argument of every call is this request's URL
 * template. Parsing uses the generic type from CoursePackageInfoType.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PackageCourseInfo2;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class CoursePackageInfoHandler extends AsyncHttpResponseHandler {
	
	final ApiClient owner;

	CoursePackageInfoHandler(ApiClient owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<List<PackageCourseInfo2>> ret = GsonUtil.parseExposed(content,
			new CoursePackageInfoType(this).getType());
		// Only a successfully parsed message with code 1000 counts as success.
		if (ret != null && ret.getCode() == 1000) {
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=getPackageCourseInfo&packageId={packageId}&orderId={orderId}", ret.getT(), true);
		} else {
			// Failure codes still forward whatever list was parsed; the ternary avoids
			// dereferencing a null parse result.
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=getPackageCourseInfo&packageId={packageId}&orderId={orderId}", ret != null ? ret.getT() : null, false);
		}
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		// The re-login toast is added only when the error body contains both "401" and "Android
		// Toast".
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=getPackageCourseInfo&packageId={packageId}&orderId={orderId}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else{
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=getPackageCourseInfo&packageId={packageId}&orderId={orderId}", null, false);
		}
	}

}
