/*
 * Parses the reply to the appointment status change and forwards it to the owning ApiClient, keyed
 * by the request's URL template. A successful HTTP reply always reaches listeners with success
 * true, even when the server's code reports a refusal. Failures send null and false. An extra
 * re-login toast is shown only when the error content contains both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class ChangeAppointStatusHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    ChangeAppointStatusHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {

        // The raw envelope is forwarded as it is, so a listener decides from its code whether the
        // status really changed.
        ResponseMsg<String> responseMsg = GsonUtil.parseExposed(content, new ChangeAppointStatusTypeToken(this).getType());
        owner.onResult("http://client.example/ws/threeGoodElement.do?action=changeAppointStatus&id={id}&status={status}", responseMsg, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            //Token失效,全局弹出通知
            owner.onResult("http://client.example/ws/threeGoodElement.do?action=changeAppointStatus&id={id}&status={status}", null, false);
            ToastUtils.showToast(owner.appContext, owner.appContext.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/threeGoodElement.do?action=changeAppointStatus&id={id}&status={status}", null, false);
        }
    }
}
