/*
 * Handles the delTimeMachine reply, whose body is parsed as a ResponseMsg carrying a String. What
 * host.onResult receives depends on the outcome: the payload from getT() on code 1000, the text
 * from getMsg() on any other code, null when nothing parsed, and the raw body on a transport
 * failure. Failures are logged, and a login-again toast follows when the body has both markers.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.lang.reflect.Type;

class DelTimeMachineResponseHandler extends AsyncHttpResponseHandler {

    final ApiClient host;

    DelTimeMachineResponseHandler(ApiClient h) {
        host = h;
    }

    @Override
    public void onSuccess(String content) {
        Type type = new DelTimeMachineTypeToken(this).getType();
        ResponseMsg<String> responseMsg = GsonUtil.parseExposed(content, type);
        // The null test comes first, so getCode() is never called after a failed parse. Example:
        // code 1000 with t "ok" reports "ok" and true.
        if (responseMsg != null && responseMsg.getCode() == 1000) {
            host.onResult("http://client.example/ws/user.do?action=delTimeMachine&stringIds={stringIds}", responseMsg.getT(), true);
        } else {
            host.onResult("http://client.example/ws/user.do?action=delTimeMachine&stringIds={stringIds}",
                    responseMsg != null ? responseMsg.getMsg() : null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Log.e(ApiClient.TAG, "onFailure error : " + error.toString() + " content : " + content);
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            host.onResult("http://client.example/ws/user.do?action=delTimeMachine&stringIds={stringIds}", content, false);
            ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
        } else {
            host.onResult("http://client.example/ws/user.do?action=delTimeMachine&stringIds={stringIds}", content, false);
        }
    }
}
