/*
 * Handles the getTodayMyFruit reply for a given type. The body is parsed into
 * TodayMyFruitInfo<MyFruitVO> and reported to host.onResult with true, whether or not it is null.
 * A transport failure reports the raw body with false. When the body holds both "401" and "Android
 * Toast", the login-again toast follows.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.MyFruitVO;
import com.dordelix.best_learn.pojo.TodayMyFruitInfo;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

@SuppressWarnings("unchecked")
class TodayMyFruitByTypeResponseHandler extends AsyncHttpResponseHandler {

    final ApiClient host;

    TodayMyFruitByTypeResponseHandler(ApiClient h) {
        host = h;
    }

    @Override
    public void onSuccess(String content) {
        // The template string here includes type={type}, unlike the one
        // TodayMyFruitResponseHandler passes, although both parse the same type.
        TodayMyFruitInfo<MyFruitVO> o = GsonUtil.parseExposed(content, new TodayMyFruitByTypeTypeToken(this).getType());
        host.onResult("http://client.example/ws/user.do?action=getTodayMyFruit&uid={uid}&role={role}&type={type}", o,
                true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            host.onResult("http://client.example/ws/user.do?action=getTodayMyFruit&uid={uid}&role={role}&type={type}",
                    content, false);
            ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
        } else {
            host.onResult("http://client.example/ws/user.do?action=getTodayMyFruit&uid={uid}&role={role}&type={type}",
                    content, false);
        }
    }
}
