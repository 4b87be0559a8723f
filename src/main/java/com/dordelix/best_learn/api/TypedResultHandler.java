/*
 * Turns an asynchronous HTTP reply into a call to owner.onResult(key, result, ok). On success the
 * body is parsed to the stored Type. On failure a null, unsuccessful result is reported, plus a
 * re-login toast for one kind of error body.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.lang.reflect.Type;

/**
 * Reports a reply parsed as the given type under the given key, for the ErrorApiClient requests
 * that no fixed handler reads.
 */
class TypedResultHandler extends AsyncHttpResponseHandler {
    /**
     * Receives every result and supplies the Context used for the toast.
     */
    final ApiClient owner;
    /**
     * Lets the owner tell apart replies that share this handler class.
     */
    final String key;
    /**
     * Either a TypeToken type for generic lists or a plain class such as CoursePackage.
     */
    final Type type;

    TypedResultHandler(ApiClient owner, String key, Type type) {
        this.owner = owner;
        this.key = key;
        this.type = type;
    }

    @Override
    public void onSuccess(String content) {
        // A reply that parses to null is still delivered, but with the success flag false.
        Object result = GsonUtil.parseExposed(content, type);
        owner.onResult(key, result, result != null);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        owner.onResult(key, null, false);
        // The toast shows only when the failure body contains both "401" and "Android Toast".
        // Every other failure reports silently.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.please_login_again));
        }
    }
}
