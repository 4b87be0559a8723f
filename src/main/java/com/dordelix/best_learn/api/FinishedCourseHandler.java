/*
 * Handles one page of finished course packages. The response is parsed into a ResponseMsg wrapping
 * a PageBean of CoursePackage, and the page goes to the owning ApiClient via notifyResult, keyed
 * by the paged URL template.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class FinishedCourseHandler extends AsyncHttpResponseHandler {
	
	final ApiClient owner;

	FinishedCourseHandler(ApiClient owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<CoursePackage>> ret = GsonUtil.parseExposed(content,
				new FinishedCourseType(this).getType());
		// A parsed message with code 1000 delivers its page. Every other outcome sends null with a
		// false flag, so the owner never receives page data with a false flag.
		if (ret != null && ret.getCode() == 1000) {
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=haveFinish&pageNumber={pageNumber}", ret.getT(), true);
		} else{
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=haveFinish&pageNumber={pageNumber}", null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Both failure branches report null, false; the toast is the only difference between them.
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=haveFinish&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else{
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=haveFinish&pageNumber={pageNumber}", null, false);
		}
	}

}
