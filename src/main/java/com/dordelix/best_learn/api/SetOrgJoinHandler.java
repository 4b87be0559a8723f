/*
 * Passes the parsed reply to the organization-join request to the owning ApiClient, tagged with
 * the setOrgJoin URL. Any parsed ResponseMsg<String> is reported with success true, and a listener
 * reads its code to learn whether the join was accepted. Request failures report null and false,
 * with a re-login toast when the error text contains both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SetOrgJoinHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    SetOrgJoinHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {

        ResponseMsg<String> responseMsg = GsonUtil.parseExposed(content, new SetOrgJoinTypeToken(this).getType());
        owner.onResult("http://client.example/ws/organization.do?action=setOrgJoin", responseMsg, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            //Token失效,全局弹出通知
            owner.onResult("http://client.example/ws/organization.do?action=setOrgJoin", null, false);
            ToastUtils.showToast(owner.appContext, owner.appContext.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/organization.do?action=setOrgJoin", null, false);
        }
    }
}
