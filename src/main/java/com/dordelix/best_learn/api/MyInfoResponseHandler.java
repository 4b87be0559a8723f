/*
 * Handles the myInfo reply for a uid alone. The body is parsed with parseWithDates into
 * ResponseMsg<User>, and the whole message goes to host.onResult with true, regardless of its
 * code. A failure passes the raw body with false and adds a login-again toast when both markers
 * are found.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class MyInfoResponseHandler extends AsyncHttpResponseHandler {

    final ApiClient host;

    MyInfoResponseHandler(ApiClient h) {
        host = h;
    }

    @Override
    public void onSuccess(String content) {
        ResponseMsg<User> responseMsg = GsonUtil.parseWithDates(content, new MyInfoTypeToken2(this).getType());
        host.onResult("http://client.example/ws/user.do?action=myInfo&uid={uid}", responseMsg, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Both substrings are required, so a body containing only "401" gets no toast.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            host.onResult("http://client.example/ws/user.do?action=myInfo&uid={uid}", content, false);
            ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
        } else {
            host.onResult("http://client.example/ws/user.do?action=myInfo&uid={uid}", content, false);
        }
    }
}
