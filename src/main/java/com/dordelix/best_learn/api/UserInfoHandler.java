/*
 * Parses the reply body as a User and reports it under ApiUrls.CHECK_PHONE_URL. Success passes the
 * parsed value with true. Failure parses a non-null body the same way and passes it with false, so
 * the host can read a User from an error reply too.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.GsonUtil;

class UserInfoHandler extends AsyncHttpResponseHandler{

	ApiClient presenter;
	UserInfoHandler(ApiClient presenter){
		this.presenter = presenter;
	}
	@Override
	public void onSuccess(String responseText) {
		User checkPhoneReq = GsonUtil.<User> parseExposed(responseText, User.class);

		// 页面结果
		presenter.onResult(ApiUrls.CHECK_PHONE_URL,checkPhoneReq, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		User checkPhoneReq = null;
		if (content != null) {
			checkPhoneReq = GsonUtil.<User> parseExposed(content, User.class);
		}
		// 页面结果
		presenter.onResult(ApiUrls.CHECK_PHONE_URL,checkPhoneReq, false);
	}
}
