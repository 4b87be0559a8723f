/*
 * Parses the reply to a single reading-note request into a ReadInspiration and reports it to the
 * owning ApiClient, keyed by the endpoint template with its literal {id} placeholder. Code 1000
 * reports the payload with true, and other codes still forward the parsed payload with false.
 * Transport failures report null, and a login-related failure also shows a toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ReadInspiration;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 读后感详情返回结果处理
 *
 */
class ReadInspirationByIdHandler extends AsyncHttpResponseHandler {

    // 获取当前对象依赖的实例
    private ApiClient listener = null;

    /**
     * 构造函数 必须给 this.listener赋值
     */
    public ReadInspirationByIdHandler(ApiClient listener) {
        super();
        // Both callbacks dereference this listener without a check.
        this.listener = listener;
    }

    // 功能：得到正确的返回信息
    @Override
    public void onSuccess(String content) {
        // ReadInspirationTypeToken carries the generic type ResponseMsg<ReadInspiration> that Gson
        // needs.
        ResponseMsg<ReadInspiration> result = GsonUtil.parseExposed(
                content, new ReadInspirationTypeToken(this).getType());
        // For example, code 1000 reports the note with true. Code 1003 reports the same payload
        // with false. A null parse reports null with false.
        if (result != null && result.getCode() == 1000)
            listener.onResult("http://client.example/ws/coursePackage.do?action=getReadInspirationById&id={id}", result.getT(), true);
        else {
            listener.onResult("http://client.example/ws/coursePackage.do?action=getReadInspirationById&id={id}", result != null ? result.getT() : null, false);
        }
    }

    // 返回失败，在这里处理
    @Override
    public void onFailure(Throwable error, String content) {
        // A body must contain both "401" and "Android Toast" for the login prompt to appear.
        if (content != null && content.contains("401")
                && content.contains("Android Toast")) {
            listener.onResult("http://client.example/ws/coursePackage.do?action=getReadInspirationById&id={id}", null, false);
            ToastUtils.showToast(listener.context, listener.context
                    .getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult("http://client.example/ws/coursePackage.do?action=getReadInspirationById&id={id}", null, false);
        }
    }
}
