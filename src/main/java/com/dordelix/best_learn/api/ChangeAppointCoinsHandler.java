/*
 * Handles the reply to the request that changes an appointment's coins and forwards it to the
 * owning ApiClient. It is tagged with the request's URL template. A parsed ResponseMsg<String> is
 * always reported as success, whatever its code. A failure reports null and false, and adds a
 * please-login-again toast when the error text contains both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class ChangeAppointCoinsHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    ChangeAppointCoinsHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {

        // No code check is made here, so a listener must look at the envelope's code before it
        // treats the change as applied.
        ResponseMsg<String> responseMsg = GsonUtil.parseExposed(content, new ChangeAppointCoinsTypeToken(this).getType());
        owner.onResult("http://client.example/ws/threeGoodElement.do?action=changeAppointStatusCoins&id={id}&coins={coins}", responseMsg, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            //Token失效,全局弹出通知
            owner.onResult("http://client.example/ws/threeGoodElement.do?action=changeAppointStatusCoins&id={id}&coins={coins}", null, false);
            ToastUtils.showToast(owner.appContext, owner.appContext.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/threeGoodElement.do?action=changeAppointStatusCoins&id={id}&coins={coins}", null, false);
        }
    }
}
