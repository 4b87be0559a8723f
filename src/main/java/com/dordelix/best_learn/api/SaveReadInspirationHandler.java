/*
 * Parses the reply to a save-reading-note request into a ResponseMsg<String> and reports the
 * string payload to the owning ApiClient. Code 1000 is reported as true, and any other code
 * forwards the parsed payload as false. Each failure is first logged under ApiClient.TAG, then
 * reported as null. A body matching the login markers also shows a toast.
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 保存读后感返回结果处理
 *
 */
class SaveReadInspirationHandler extends AsyncHttpResponseHandler {

    // 获取当前对象依赖的实例
    private ApiClient listener = null;

    /**
     * 构造函数 必须给 this.listener赋值
     */
    public SaveReadInspirationHandler(ApiClient listener) {
        super();
        // Both callbacks dereference this listener without a null check.
        this.listener = listener;
    }

    // 功能：得到正确的返回信息
    @Override
    public void onSuccess(String content) {
        // SaveReadInspirationTypeToken supplies the generic type ResponseMsg<String> for Gson.
        ResponseMsg<String> result = GsonUtil.parseExposed(content,
                new SaveReadInspirationTypeToken(this).getType());
        // For example, code 1000 sends the payload with true. Code 999 sends the same payload with
        // false. A null parse sends null with false.
        if (result != null && result.getCode() == 1000)
            listener.onResult("http://client.example/ws/coursePackage.do?action=saveReadInspiration", result.getT(), true);
        else {
            listener.onResult("http://client.example/ws/coursePackage.do?action=saveReadInspiration", result != null ? result.getT() : null, false);
        }
    }

    // 返回失败，在这里处理
    @Override
    public void onFailure(Throwable error, String content) {
        // The log line includes both the throwable and the raw body, which makes failures
        // traceable before they are reduced to a null result.
        Log.e(ApiClient.TAG, "onFailure error : " + error.toString()
                + " content : " + content);
        // The login prompt appears only when both "401" and "Android Toast" occur in the body.
        if (content != null && content.contains("401")
                && content.contains("Android Toast")) {
            listener.onResult("http://client.example/ws/coursePackage.do?action=saveReadInspiration", null, false);
            ToastUtils.showToast(listener.context, listener.context
                    .getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult("http://client.example/ws/coursePackage.do?action=saveReadInspiration", null, false);
        }
    }
}
