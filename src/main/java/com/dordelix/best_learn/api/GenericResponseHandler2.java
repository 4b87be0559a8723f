/*
 * Handles the response for the request whose key is ApiUrls.SAVE_PARENT_CHILD2_URL, instead of an
 * inline URL template. The body is parsed via GenericStringTypeToken into a ResponseMsg with a
 * String payload. The whole wrapper is always forwarded, flagged by its code. Request failures
 * report null and false. A login-again toast is added when the body text contains both "401" and
 * "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class GenericResponseHandler2 extends AsyncHttpResponseHandler {
    final ApiClient api;

    GenericResponseHandler2(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String content) {
        // called when response HTTP status is "200 OK"
        ResponseMsg<String> data = (ResponseMsg<String>) GsonUtil.parseExposed(content, new GenericStringTypeToken(this).getType());
        // Code 1000 gives (data, true). Any other code, or null data, gives (data, false), so the
        // wrapper rather than only its message reaches callers on a server-side error.
        if (data != null && data.getCode() == 1000) {
            api.notifyResult(ApiUrls.SAVE_PARENT_CHILD2_URL, data, true);
        } else {
            api.notifyResult(ApiUrls.SAVE_PARENT_CHILD2_URL, data,
                    false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        if (content != null && content.contains("401")) {
            if (content.contains("Android Toast")) {
                api.notifyResult(ApiUrls.SAVE_PARENT_CHILD2_URL, null, false);
                ToastUtils.showToast(api.context,
                        api.context.getResources().getString(R.string.please_login_again));
            } else {
                api.notifyResult(ApiUrls.SAVE_PARENT_CHILD2_URL, null, false);
            }
        } else {
            api.notifyResult(ApiUrls.SAVE_PARENT_CHILD2_URL, null, false);
        }
    }
}
