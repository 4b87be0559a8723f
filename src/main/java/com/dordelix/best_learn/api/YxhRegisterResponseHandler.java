/*
 * Handles the yxhRegister2 reply. A successful body is parsed into a ResponseMsg, and the whole
 * message is reported: with true when its code is 1000, with false otherwise, including a null
 * parse. A transport failure is logged and only shows the login-again toast. host.onResult is not
 * called at all on that path.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.lang.reflect.Type;

class YxhRegisterResponseHandler extends AsyncHttpResponseHandler {

    final ApiClient host;

    YxhRegisterResponseHandler(ApiClient h) {
        host = h;
    }

    @Override
    public void onSuccess(String content) {
        Log.v(ApiClient.TAG, "onSuccess");
        Type type = new YxhRegisterTypeToken(this).getType();
        ResponseMsg responseMsg = GsonUtil.parseExposed(content, type);
        // Example: code 1000 reports the message with true. Code 1002, or a null message, reports
        // the message with false.
        if (responseMsg != null && responseMsg.getCode() == 1000) {
            host.onResult("http://client.example/ws/user.do?action=yxhRegister2", responseMsg, true);
        } else {
            host.onResult("http://client.example/ws/user.do?action=yxhRegister2", responseMsg, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Log.e(ApiClient.TAG, "onFailure error : " + error.toString() + " content : " + content);
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
        } else {
            ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
        }
    }
}
