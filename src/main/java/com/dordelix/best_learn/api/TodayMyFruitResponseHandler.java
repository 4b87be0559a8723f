/*
 * Handles the getTodayMyFruit reply for a uid and role. The body is parsed into
 * TodayMyFruitInfo<MyFruitVO> and passed on with true, without a null check. On failure the raw
 * body goes back with false. A login-again toast is added when the body contains both "401" and
 * "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.MyFruitVO;
import com.dordelix.best_learn.pojo.TodayMyFruitInfo;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

@SuppressWarnings("unchecked")
class TodayMyFruitResponseHandler extends AsyncHttpResponseHandler {

    final ApiClient host;

    TodayMyFruitResponseHandler(ApiClient h) {
        host = h;
    }

    @Override
    public void onSuccess(String content) {
        TodayMyFruitInfo<MyFruitVO> o = GsonUtil.parseExposed(content, new TodayMyFruitTypeToken(this).getType());
        host.onResult("http://client.example/ws/user.do?action=getTodayMyFruit&uid={uid}&role={role}", o, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // onResult runs in both branches before any toast, so the listener sees the failure either
        // way.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            host.onResult("http://client.example/ws/user.do?action=getTodayMyFruit&uid={uid}&role={role}", content, false);
            ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
        } else {
            host.onResult("http://client.example/ws/user.do?action=getTodayMyFruit&uid={uid}&role={role}", content, false);
        }
    }
}
