/*
 * Turns the reply to the paged training search into one ApiClient.onResult call keyed by that
 * search's route template string. Its placeholders are longitude, latitude, type, keywords,
 * pageNumber and city. onSuccess parses a wrapper holding a page of OrgClasses and forwards the
 * page with true. onFailure forwards null with false, and each callback makes exactly one onResult
 * call.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class TrainSearchHandler extends AsyncHttpResponseHandler {

	ApiClient presenter;
	TrainSearchHandler(ApiClient presenter){
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<PageBean<OrgClasses>> responseMsg = GsonUtil.<ResponseMsg<PageBean<OrgClasses>>> parseExposed(content, new TrainSearchType().getType());

		// A null result or a code other than 1000 forwards the server message, or null if nothing
		// parsed, with false.
		if (responseMsg == null || responseMsg.getCode() != 1000) {
			presenter.onResult("http://client.example/ws/trainLesson.do?action=search&longitude={longitude}&latitude={latitude}&type={type}&keywords={keywords}&pageNumber={pageNumber}&city={city}", responseMsg != null ? responseMsg.getMsg() : null, false);
			return;
		}

		PageBean<OrgClasses> data = responseMsg.getT();

		presenter.onResult("http://client.example/ws/trainLesson.do?action=search&longitude={longitude}&latitude={latitude}&type={type}&keywords={keywords}&pageNumber={pageNumber}&city={city}", data, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {

		if (content != null) {
			// Both "401" and "Android Toast" must appear in the body for the re-login toast, which
			// is shown after the failure is reported.
			if (content.contains("401")) {
				if (content.contains("Android Toast")) {
					presenter.onResult("http://client.example/ws/trainLesson.do?action=search&longitude={longitude}&latitude={latitude}&type={type}&keywords={keywords}&pageNumber={pageNumber}&city={city}", null, false);
					ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
					return;
				}
			}
		}
		
		presenter.onResult("http://client.example/ws/trainLesson.do?action=search&longitude={longitude}&latitude={latitude}&type={type}&keywords={keywords}&pageNumber={pageNumber}&city={city}", null, false);
	}

}
