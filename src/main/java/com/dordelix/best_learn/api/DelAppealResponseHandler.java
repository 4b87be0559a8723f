/*
 * Turns the delAppeal reply into a ResponseMsg and reports it to host.onResult, with the endpoint
 * template as the first argument. The call counts as a success only when the body parsed and its
 * code is 1000. The parsed message, possibly null, is passed either way, so listeners must check
 * the flag before reading it. Transport failures report null.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
class DelAppealResponseHandler extends AsyncHttpResponseHandler {

    final ApiClient host;

    DelAppealResponseHandler(ApiClient h) {
        host = h;
    }

    @Override
    public void onSuccess(String content) {
        Type type = new ReplyTypeToken(this).getType();
        ResponseMsg t = GsonUtil.parseExposed(content, type);
        // Example: a body with code 1000 reports true. Code 1001, or a parse that yields null,
        // reports false with that same object.
        if (t != null && t.getCode() == 1000) {
            host.onResult("http://client.example/ws/user.do?action=delAppeal&appealId={appealId}", t, true);
        } else {
            host.onResult("http://client.example/ws/user.do?action=delAppeal&appealId={appealId}", t, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // The toast appears only when the body contains both markers, and only after the listener
        // has already been told of the failure.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            host.onResult("http://client.example/ws/user.do?action=delAppeal&appealId={appealId}", null, false);
            ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
        } else {
            host.onResult("http://client.example/ws/user.do?action=delAppeal&appealId={appealId}", null, false);
        }
    }
}
