/*
 * Turns the reply to the paged organization request into one ApiClient.onResult call, keyed by
 * that request's route template string. onSuccess parses a wrapper holding a page of
 * OrganizationJoin items and passes the page with true. onFailure passes null with false. The
 * ApiClient given to the constructor receives each outcome, and its context supplies the toast's
 * string resource.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.OrganizationJoin;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class AllOrgHandler extends AsyncHttpResponseHandler{
	ApiClient presenter;
	AllOrgHandler(ApiClient presenter){
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(String content) {

		ResponseMsg<PageBean<OrganizationJoin>> responseMsg = GsonUtil.<ResponseMsg<PageBean<OrganizationJoin>>> parseExposed(content, new AllOrgType().getType());
		// A null parse result or a code other than 1000 counts as failure. The server message goes
		// to the host instead, or null if nothing parsed.
		if (responseMsg == null || responseMsg.getCode() != 1000) {
			presenter.onResult("http://client.example/ws/organization.do?action=getAllOrg&pageNumber={pageNumber}&searchParam={searchParam}",responseMsg != null ? responseMsg.getMsg() : null, false);
			return;
		}

		presenter.onResult("http://client.example/ws/organization.do?action=getAllOrg&pageNumber={pageNumber}&searchParam={searchParam}", responseMsg.getT(), true);
	}
	
	@Override
	public void onFailure(Throwable error, String content) {

		if (content != null) {
			// Only a body holding both "401" and "Android Toast" also shows the re-login toast. A
			// body of just "401 Unauthorized" takes the plain failure report below.
			if (content.contains("401")) {
				if (content.contains("Android Toast")) {
					presenter.onResult("http://client.example/ws/organization.do?action=getAllOrg&pageNumber={pageNumber}&searchParam={searchParam}",null, false);
					ToastUtils.showToast(presenter.context, presenter.context.getResources().getString(R.string.please_login_again));
					return;
				}
			}
		}

		presenter.onResult("http://client.example/ws/organization.do?action=getAllOrg&pageNumber={pageNumber}&searchParam={searchParam}",null, false);

	}
}
