/*
 * Turns the reply to the category-and-organization request into one ApiClient.onResult call keyed
 * by that request's route template string. onSuccess parses a wildcard-typed response wrapper and
 * forwards its payload with true. onFailure reports null with false. The type used for parsing
 * comes from a CategoryAndOrgToken built with this handler.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CategoryOrgHandler extends AsyncHttpResponseHandler {

	ApiClient presenter;
	CategoryOrgHandler(ApiClient presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onSuccess(String content) {

		ResponseMsg<?> responseMsg = GsonUtil.<ResponseMsg<?>> parseExposed(content, new CategoryAndOrgToken(this).getType());

		// A null parse result or a code other than 1000 sends the server message, or null, with
		// false and stops there.
		if (responseMsg == null || responseMsg.getCode() != 1000) {
			presenter.onResult("http://client.example/ws/trainLesson.do?action=getCategoryAndOrg&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}", responseMsg != null ? responseMsg.getMsg() : null, false);
			return;
		}

		presenter.onResult("http://client.example/ws/trainLesson.do?action=getCategoryAndOrg&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}", responseMsg.getT(), true);
	}
	
	@Override
	public void onFailure(Throwable error, String content) {

		if (content != null) {
			// The re-login toast appears only when the body contains both "401" and "Android
			// Toast", and only after the host has been told of the failure.
			if (content.contains("401")) {
				if (content.contains("Android Toast")) {
					presenter.onResult("http://client.example/ws/trainLesson.do?action=getCategoryAndOrg&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}", null, false);
					ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
					return;
				}
			}
		}

		presenter.onResult("http://client.example/ws/trainLesson.do?action=getCategoryAndOrg&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}", null, false);

	}
}
