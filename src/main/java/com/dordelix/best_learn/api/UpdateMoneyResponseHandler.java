/*
 * Handles the updateMoney reply. The body is parsed with parseWithDates into ResponseMsg<User>.
 * Code 1000 hands only the contained User to host.onResult with true. Any other code, or a null
 * parse, hands over the whole message, possibly null, with false. Transport failures send the raw
 * body with false, plus a login-again toast when both markers are present.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.lang.reflect.Type;

class UpdateMoneyResponseHandler extends AsyncHttpResponseHandler {

    final ApiClient host;

    UpdateMoneyResponseHandler(ApiClient h) {
        host = h;
    }

    @Override
    public void onSuccess(String content) {
        Type type = new UpdateMoneyTypeToken(this).getType();
        ResponseMsg<User> responseMsg = GsonUtil.parseWithDates(content, type);
        // The payload type therefore depends on the flag. Example: code 1000 gives a User, while
        // code 1001 gives the ResponseMsg, so listeners must cast according to the flag.
        if (responseMsg != null && responseMsg.getCode() == 1000) {
            host.onResult("http://client.example/ws/user.do?action=updateMoney&inviteUid={inviteUid}&username={username}",
                    responseMsg.getT(), true);
        } else {
            host.onResult("http://client.example/ws/user.do?action=updateMoney&inviteUid={inviteUid}&username={username}",
                    responseMsg, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            host.onResult("http://client.example/ws/user.do?action=updateMoney&inviteUid={inviteUid}&username={username}",
                    content, false);
            ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
        } else {
            host.onResult("http://client.example/ws/user.do?action=updateMoney&inviteUid={inviteUid}&username={username}",
                    content, false);
        }
    }
}
