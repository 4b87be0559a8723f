/*
 * Handles the getMyFruitHistoryTime reply by parsing the body with parseWithDates into a list of
 * strings and reporting it with true. A null result is swapped for an empty list, so the listener
 * never gets null on success. Failures report the raw body with false and add a login-again toast
 * when both markers are present. Only the success path logs.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class MyFruitHistoryTimeResponseHandler extends AsyncHttpResponseHandler {

    final ApiClient host;

    MyFruitHistoryTimeResponseHandler(ApiClient h) {
        host = h;
    }

    @Override
    public void onSuccess(String content) {
        Log.v(ApiClient.TAG, "onSuccess");
        Type type = new MyFruitHistoryTimeTypeToken(this).getType();
        List<String> ret = GsonUtil.parseWithDates(content, type);
        // Example: a parse that yields null reports an empty list of size 0 with true.
        if (ret == null) {
            ret = new ArrayList<>();
        }
        host.onResult("http://client.example/ws/user.do?action=getMyFruitHistoryTime&uid={uid}&page={page}&role={role}",
                ret, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            host.onResult("http://client.example/ws/user.do?action=getMyFruitHistoryTime&uid={uid}&page={page}&role={role}",
                    content, false);
            ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
        } else {
            host.onResult("http://client.example/ws/user.do?action=getMyFruitHistoryTime&uid={uid}&page={page}&role={role}",
                    content, false);
        }
    }
}
