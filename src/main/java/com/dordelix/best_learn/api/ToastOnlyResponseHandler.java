/*
 * Handles replies that need no listener: success is ignored, and host.onResult is never called. A
 * failure shows the login-again toast only when the body contains both "401" and "Android Toast".
 * Any other failure, or a null body, passes silently.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

@SuppressWarnings("unused")
class ToastOnlyResponseHandler extends AsyncHttpResponseHandler {

    final ApiClient host;

    ToastOnlyResponseHandler(ApiClient h) {
        host = h;
    }

    @Override
    public void onSuccess(String content) {
        // Don't do anything
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            ToastUtils.showToast(host.context, host.context.getResources().getString(R.string.please_login_again));
        }
    }
}
