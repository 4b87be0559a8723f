/*
 * Reports the outcome of the request tied to ApiUrls.UPDATE_LIMIT_URL, with no payload: success
 * for any response body, failure otherwise.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class SimpleResultHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    SimpleResultHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String body) {
        // The body is ignored; only the fact that the request succeeded is passed on.
        owner.onResult(ApiUrls.UPDATE_LIMIT_URL, null, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // The 401 case still reports failure before showing the login toast.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            owner.onResult(ApiUrls.UPDATE_LIMIT_URL, null, false);
            ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
            return;
        }
        owner.onResult(ApiUrls.UPDATE_LIMIT_URL, null, false);
    }
}
