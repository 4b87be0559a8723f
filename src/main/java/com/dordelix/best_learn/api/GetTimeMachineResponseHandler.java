/*
 * Handles the paged getTimeMachine reply. A successful body is parsed into PageBean<TimeMachine>
 * and passed to host.onResult with true, as is. A failed body without both login markers is parsed
 * into the same page type through a separate token, and only its BasicData, or null, is reported
 * with false. Both callbacks log to ApiClient.TAG.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.BasicData;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TimeMachine;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.lang.reflect.Type;

class GetTimeMachineResponseHandler extends AsyncHttpResponseHandler {

    final ApiClient host;

    GetTimeMachineResponseHandler(ApiClient h) {
        host = h;
    }

    @Override
    public void onSuccess(String content) {
        Log.v(ApiClient.TAG, "onSuccess");
        Type type = new GetTimeMachineTypeToken(this).getType();
        PageBean<TimeMachine> page = GsonUtil.parseExposed(content, type);
        host.onResult("http://client.example/ws/user.do?action=getTimeMachine&uid={uid}&page={page}", page, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Log.e(ApiClient.TAG, "onFailure error : " + error.toString() + " content : " + content);
        // With both markers the listener receives null rather than BasicData, and then the
        // login-again toast appears.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            host.onResult("http://client.example/ws/user.do?action=getTimeMachine&uid={uid}&page={page}", null, false);
            ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
        } else {
            PageBean<TimeMachine> page = GsonUtil.parseExposed(content, new GetTimeMachineErrorTypeToken(this).getType());
            BasicData basicData = null;
            // This guard keeps getBasicDatas() off a null page. The listener is still called once,
            // with null.
            if (page != null) {
                basicData = page.getBasicDatas();
            }
            host.onResult("http://client.example/ws/user.do?action=getTimeMachine&uid={uid}&page={page}", basicData, false);
        }
    }
}
