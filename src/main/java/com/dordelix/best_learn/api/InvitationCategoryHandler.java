/*
 * Reports the product-category list of the invitation request to ApiClient. The success body is
 * parsed with InvitationCategoryTypeToken into ResponseMsg<List<ProductCategory>> and forwarded
 * with true. No status check happens here. Failures send null with false, and a re-login toast
 * follows when the body carries both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class InvitationCategoryHandler extends AsyncHttpResponseHandler {
	private static final String URL_GET_INVITATION_CATEGORY =
			"http://client.example/ws/trainLesson.do?action=getInvitationCategory";

	final ApiClient listener;
	InvitationCategoryHandler(ApiClient listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<List<ProductCategory>> result =
				GsonUtil.parseExposed(content, new InvitationCategoryTypeToken(this).getType());
		// The wrapper goes out as parsed, so a non-success code inside it still arrives flagged
		// true.
		listener.onResult(URL_GET_INVITATION_CATEGORY, result, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
        boolean isAppError = false;
        if (content != null) {
            isAppError = content.contains("401") && content.contains("Android Toast");
        }
        if (isAppError) {
            listener.onResult(URL_GET_INVITATION_CATEGORY, null, false);
            ToastUtils.showToast(listener.context, listener.context.getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult(URL_GET_INVITATION_CATEGORY, null, false);
        }
    }
}
