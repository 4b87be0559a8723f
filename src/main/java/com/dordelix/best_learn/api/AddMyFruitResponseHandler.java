/*
 * Handles the reply to the addMyFruit request by passing the raw response body, unparsed, to
 * host.onResult with true. On failure the same body goes back with false. A please-login-again
 * toast is added when the body carries both the "401" and "Android Toast" markers.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class AddMyFruitResponseHandler extends AsyncHttpResponseHandler {

    final ApiClient host;

    AddMyFruitResponseHandler(ApiClient h) {
        host = h;
    }

    @Override
    public void onSuccess(String content) {
        Log.v(ApiClient.TAG, "onSuccess");
        host.onResult("http://client.example/ws/user.do?action=addMyFruit", content, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Log.e(ApiClient.TAG, "onFailure error : " + error.toString() + " content : " + content);
        // Both markers must appear. onResult is called in either branch, so the extra toast is the
        // only difference.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            host.onResult("http://client.example/ws/user.do?action=addMyFruit", content, false);
            ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
        } else {
            host.onResult("http://client.example/ws/user.do?action=addMyFruit", content, false);
        }
    }
}
