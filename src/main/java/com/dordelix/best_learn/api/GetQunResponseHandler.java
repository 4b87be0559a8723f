/*
 * Handles the getqun reply. On success the body is parsed as Qun<QunMember> and forwarded with
 * true, without a null check. On failure the login-marker case yields null plus a toast. Any other
 * failure parses the body again as a raw Qun and reports only its BasicData, so a failing call can
 * still deliver that part.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.BasicData;
import com.dordelix.best_learn.pojo.Qun;
import com.dordelix.best_learn.pojo.QunMember;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.lang.reflect.Type;

class GetQunResponseHandler extends AsyncHttpResponseHandler {

    final ApiClient host;

    GetQunResponseHandler(ApiClient h) {
        host = h;
    }

    @Override
    public void onSuccess(String content) {
        Type type = new GetQunTypeToken(this).getType();
        Qun<QunMember> qun = GsonUtil.parseExposed(content, type);
        host.onResult("http://client.example/ws/qun.do?action=getqun&uid={uid}", qun, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            host.onResult("http://client.example/ws/qun.do?action=getqun&uid={uid}", null, false);
            ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
        } else {
            Qun<QunMember> qun;
            BasicData basicData = null;
            // The assignment inside the condition parses only when content is non-null. A null
            // body or a null parse leaves basicData null.
            if (content != null && (qun = GsonUtil.parseExposed(content, Qun.class)) != null) {
                basicData = qun.getBasicDatas();
            }
            host.onResult("http://client.example/ws/qun.do?action=getqun&uid={uid}", basicData, false);
        }
    }
}
