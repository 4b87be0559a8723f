/*
 * Reports the result of the save-appoint request to ApiClient. A successful body is parsed with
 * AppointTypeToken into ResponseMsg<String> and forwarded whole with true. No code is checked
 * here, so the listener must read the status itself. Failures report null with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class AppointHandler extends AsyncHttpResponseHandler {
    private static final String URL_APPOINT =
            "http://client.example/ws/threeGoodElement.do?action=saveAppoint";

    final ApiClient listener;

    AppointHandler(ApiClient listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String content) {
        ResponseMsg<String> result =
                GsonUtil.parseExposed(content, new AppointTypeToken(this).getType());
        listener.onResult(URL_APPOINT, result, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        boolean isAppError = false;
        if (content != null) {
            // A null body skips the check and stays an ordinary failure; otherwise both "401" and
            // "Android Toast" must be present, e.g. "401 Unauthorized" alone gives false.
            isAppError = content.contains("401") && content.contains("Android Toast");
        }
        if (isAppError) {
            listener.onResult(URL_APPOINT, null, false);
            ToastUtils.showToast(listener.context, listener.context.getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult(URL_APPOINT, null, false);
        }
    }
}
