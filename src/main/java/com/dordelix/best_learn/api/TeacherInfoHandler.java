/*
 * Parses the teacher-info-by-oid response into a ResponseMsg<OrgDescription>. It hands the
 * OrgDescription to the owning ApiClient through notifyResult with a success flag.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.OrgDescription;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class TeacherInfoHandler extends AsyncHttpResponseHandler {
	
	final ApiClient owner;

	TeacherInfoHandler(ApiClient owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		ResponseMsg<OrgDescription> ret = GsonUtil.parseExposed(content,
			new TeacherInfoType(this).getType());
		// A parsed message with code 1000 is the only success path.
		if (ret != null && ret.getCode() == 1000) {
			owner.notifyResult("http://client.example/ws/organization.do?action=getTeaInfoByOid&oid={oid}", ret.getT(), true);
		} else {
			// With another code the parsed OrgDescription is still sent, flagged false; a null
			// parse sends null.
			owner.notifyResult("http://client.example/ws/organization.do?action=getTeaInfoByOid&oid={oid}", ret != null ? ret.getT() : null, false);
		}
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		// Both branches send null, false; the "401" and "Android Toast" check only decides whether
		// the login toast appears.
		if (content != null && content.contains("401") && content.contains("Android Toast")) {
			owner.notifyResult("http://client.example/ws/organization.do?action=getTeaInfoByOid&oid={oid}", null, false);
			ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
		} else{
			owner.notifyResult("http://client.example/ws/organization.do?action=getTeaInfoByOid&oid={oid}", null, false);
		}
	}

}
