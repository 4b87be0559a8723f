/*
 * Handles the start-picture list. It passes the whole parsed ResponseMsg<List<String>>, not just
 * its payload, to the owning ApiClient through notifyResult.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class StartPictureHandler extends AsyncHttpResponseHandler {
	
	final ApiClient owner;

	StartPictureHandler(ApiClient owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<List<String>> ret = GsonUtil.parseExposed(content,
			new StartPictureType(this).getType());
		if (ret != null && ret.getCode() == 1000) {
			// The entire message is forwarded, so the receiver gets the code as well as the list;
			// success still means code 1000.
			owner.notifyResult("http://client.example/ws/startPicture.do?action=getStartPicture&type=4", ret, true);
		} else {
			// With a failing code the same object goes out flagged false, or null if parsing
			// failed.
			owner.notifyResult("http://client.example/ws/startPicture.do?action=getStartPicture&type=4", ret, false);
		}
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		// Failures send null; the toast needs both "401" and "Android Toast" in the body.
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.notifyResult("http://client.example/ws/startPicture.do?action=getStartPicture&type=4", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else{
			owner.notifyResult("http://client.example/ws/startPicture.do?action=getStartPicture&type=4", null, false);
		}
	}

}
