/*
 * Parses the reply to an invitation-detail request into a single Invitation and reports it to the
 * owning ApiClient, keyed by the endpoint template with its braced id placeholder. This handler's
 * success test is stricter than its siblings', because it also demands a non-null payload. Failure
 * and error paths report false, and a login-related error also shows a toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 活动详情返回结果处理
 *
 */
class InvitationByIdHandler extends AsyncHttpResponseHandler {

    // 获取当前对象依赖的实例
    private ApiClient listener = null;

    /**
     * 构造函数 必须给 this.listener赋值
     */
    public InvitationByIdHandler(ApiClient listener) {
        super();
        // Both callbacks dereference the listener without a null check.
        this.listener = listener;
    }

    // 功能：得到正确的返回信息
    @Override
    public void onSuccess(String content) {
        ResponseMsg<Invitation> result = GsonUtil.parseExposed(
                content, new InvitationTypeToken(this).getType());
        // Success needs three things: a parsed result, a non-null payload and code 1000. For
        // example, a reply with code 1000 but no payload object gives a null payload and reports
        // null with false.
        if (result != null && result.getT() != null && result.getCode() == 1000) {
            listener.onResult("http://client.example/ws/trainLesson.do?action=getInvitationById&id={id}", result.getT(), true);
        } else {
            // For any other code, the payload that was parsed is still forwarded with false, so
            // the caller can inspect it.
            listener.onResult("http://client.example/ws/trainLesson.do?action=getInvitationById&id={id}", result != null ? result.getT() : null, false);
        }
    }

    // 返回失败，在这里处理
    @Override
    public void onFailure(Throwable error, String content) {
        // The relogin toast is shown only when the error body contains both "401" and "Android
        // Toast". The listener hears of the failure first.
        if (content != null && content.contains("401")
                && content.contains("Android Toast")) {
            listener.onResult("http://client.example/ws/trainLesson.do?action=getInvitationById&id={id}", null, false);
            ToastUtils.showToast(listener.context, listener.context
                    .getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult("http://client.example/ws/trainLesson.do?action=getInvitationById&id={id}", null, false);
        }
    }
}
