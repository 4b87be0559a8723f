/*
 * Handles the saveUserRelation response. It parses the body into
 * ResponseMsg<PageBean<CoursePackage>> with UserRelationType and reports the page to the owning
 * ApiClient through notifyResult.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class UserRelationHandler extends AsyncHttpResponseHandler {
	
	final ApiClient owner;

	UserRelationHandler(ApiClient owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<CoursePackage>> ret = GsonUtil.parseExposed(content,
				new UserRelationType(this).getType());
		// Code 1000 forwards the parsed page. Any other code or a null parse sends null, so a
		// false flag always comes with null data.
		if (ret != null && ret.getCode() == 1000) {
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=saveUserRelation", ret.getT(), true);
		} else {
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=saveUserRelation", null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// The failure branches differ only in the re-login toast, which appears when the body
		// contains "401" and "Android Toast".
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=saveUserRelation", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else{
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=saveUserRelation", null, false);
		}
	}

}
