/*
 * Handles the reply to the getOrgJoinByUid request, parsing the body through OrgJoinTypeToken into
 * a ResponseMsg holding a list of OrganizationJoin and passing it to the owning ApiClient's
 * dispatchResult.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.OrganizationJoin;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class OrgJoinHandler extends AsyncHttpResponseHandler {

	final ApiClient owner;

	OrgJoinHandler(ApiClient host) {
		super();
		this.owner = host;
	}

	@Override
	public void onSuccess(String objectJson) {
		Log.v(ApiClient.TAG, "getCourseList===>>onSuccess");
		final ResponseMsg<List<OrganizationJoin>> result = 
				(ResponseMsg<List<OrganizationJoin>>)GsonUtil.parseExposed(objectJson, new OrgJoinTypeToken(this).getType());
		// The whole message, not its list, is dispatched, and always with true: neither the code
		// nor a null parse result turns this into a failure.
		owner.dispatchResult("http://client.example/ws/organization.do?action=getOrgJoinByUid", result, true);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.v(ApiClient.TAG, "login3===>>onFailure");
		// session expired: report the failure and ask the user to log in again
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			// Both branches dispatch a null payload with false; only the toast depends on the
			// body's substrings.
			owner.dispatchResult("http://client.example/ws/organization.do?action=getOrgJoinByUid", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		}else {
			owner.dispatchResult("http://client.example/ws/organization.do?action=getOrgJoinByUid", null, false);
		}
	}
	
}
