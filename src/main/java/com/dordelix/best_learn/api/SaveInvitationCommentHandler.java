/*
 * Parses the reply to a save-comment request into a ResponseMsg<String> and reports the string
 * payload to the owning ApiClient. Code 1000 is success, and other parsed codes forward the
 * payload with false. Transport failures report null, and a login-related failure also shows a
 * toast. Each call is keyed by the same endpoint string.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 保存活动评论返回结果处理
 *
 */
class SaveInvitationCommentHandler extends AsyncHttpResponseHandler {

    // 获取当前对象依赖的实例
    private ApiClient listener = null;

    /**
     * 构造函数 必须给 this.listener赋值
     */
    public SaveInvitationCommentHandler(ApiClient listener) {
        super();
        // Both callbacks dereference this listener directly.
        this.listener = listener;
    }

    // 功能：得到正确的返回信息
    @Override
    public void onSuccess(String content) {
        ResponseMsg<String> result = GsonUtil.parseExposed(
                content, new SaveCommentTypeToken(this).getType());
        // For example, code 1000 reports the string payload with true. Code 1500 reports the same
        // payload with false, so the caller can display the server's text. A null parse gives
        // null.
        if (result != null && result.getCode() == 1000) {
            listener.onResult("http://client.example/ws/trainLesson.do?action=saveInvitationComment", result.getT(), true);
        } else {
            listener.onResult("http://client.example/ws/trainLesson.do?action=saveInvitationComment", result != null ? result.getT() : null, false);
        }
    }

    // 返回失败，在这里处理
    @Override
    public void onFailure(Throwable error, String content) {
        // The relogin toast needs both "401" and "Android Toast" in the failure body. The listener
        // is notified before the toast.
        if (content != null && content.contains("401")
                && content.contains("Android Toast")) {
            listener.onResult("http://client.example/ws/trainLesson.do?action=saveInvitationComment", null, false);
            ToastUtils.showToast(listener.context, listener.context
                    .getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult("http://client.example/ws/trainLesson.do?action=saveInvitationComment", null, false);
        }
    }
}
