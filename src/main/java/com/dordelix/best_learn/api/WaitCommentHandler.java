/*
 * Handles one page of course packages for the waitComment request. The body is parsed into
 * ResponseMsg<PageBean<CoursePackage>> via WaitCommentType and passed to the owning ApiClient with
 * notifyResult, keyed by the pageNumber template.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class WaitCommentHandler extends AsyncHttpResponseHandler {
	
	final ApiClient owner;

	WaitCommentHandler(ApiClient owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<CoursePackage>> ret = GsonUtil.parseExposed(content,
				new WaitCommentType(this).getType());
		// Only a parsed message with code 1000 delivers data; otherwise null goes out, flagged
		// false.
		if (ret != null && ret.getCode() == 1000) {
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=waitComment&pageNumber={pageNumber}", ret.getT(), true);
		} else{
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=waitComment&pageNumber={pageNumber}", null, false);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Both failure branches send the same report; the "401" plus "Android Toast" match only
		// adds the please_login_again toast.
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=waitComment&pageNumber={pageNumber}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else{
			owner.notifyResult("http://client.example/ws/coursePackage.do?action=waitComment&pageNumber={pageNumber}", null, false);
		}
	}

}
