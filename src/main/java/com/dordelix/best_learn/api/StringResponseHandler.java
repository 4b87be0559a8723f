/*
 * Passes the raw reply body, unparsed, to the owning ApiClient under the key
 * ApiUrls.GET_TIME2_URL. Because there is no code check, every success callback is flagged true.
 * Failures report null with false, and a login-related failure also shows a toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class StringResponseHandler extends AsyncHttpResponseHandler {

    // 获取当前对象依赖的实例
    private ApiClient listener = null;

    /**
     * 构造函数 必须给 this.listener赋值
     */
    public StringResponseHandler(ApiClient listener) {
        super();
        // Both callbacks dereference the listener without a check.
        this.listener = listener;
    }

    // 功能：得到正确的返回信息
    @Override
    public void onSuccess(String content) {
        //将获得的答案返回给监听器
        listener.onResult(ApiUrls.GET_TIME2_URL, content, true);
    }

    // 返回失败，在这里处理
    @Override
    public void onFailure(Throwable error, String content) {
        // The relogin toast requires both "401" and "Android Toast" in the body. Any other failure
        // just reports null with false.
        if (content != null && content.contains("401")
                && content.contains("Android Toast")) {
            listener.onResult(ApiUrls.GET_TIME2_URL, null, false);
            ToastUtils.showToast(listener.context, listener.context
                    .getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult(ApiUrls.GET_TIME2_URL, null, false);
        }
    }
}
