/*
 * Parses the reply to a paged invitation-list request into a PageBean of Invitation and reports it
 * to the owning ApiClient. Each call is keyed by the endpoint template with its literal
 * {pageNumber} placeholder. Code 1000 reports the page with true, and other parsed codes report
 * their payload with false. Transport failures report null, and a login-related failure also shows
 * a toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 活动列表返回结果处理
 * 
 */
class InvitationsHandler extends AsyncHttpResponseHandler {

    // 获取当前对象依赖的实例
    private ApiClient listener = null;

    /**
     * 构造函数 必须给 this.listener赋值
     */
    public InvitationsHandler(ApiClient listener) {
        super();
        // Both callbacks dereference this listener without a null check.
        this.listener = listener;
    }

    // 功能：得到正确的返回信息
    @Override
    public void onSuccess(String content) {
        // The parse target is the nested generic type ResponseMsg<PageBean<Invitation>>, supplied
        // by InvitationPageTypeToken.
        ResponseMsg<PageBean<Invitation>> result = GsonUtil.parseExposed(
                content, new InvitationPageTypeToken(this).getType());
        // For example, code 1000 reports the page with true. Code 1002 still reports whatever
        // payload was parsed, but with false, so the caller decides what to show.
        if (result != null && result.getCode() == 1000) {

            listener.onResult("http://client.example/ws/trainLesson.do?action=getInvitations&pageNumber={pageNumber}", result.getT(), true);
        } else {
            listener.onResult("http://client.example/ws/trainLesson.do?action=getInvitations&pageNumber={pageNumber}", result != null ? result.getT() : null, false);
        }
    }

    // 返回失败，在这里处理
    @Override
    public void onFailure(Throwable error, String content) {
        // The login prompt requires both substrings, "401" and "Android Toast". Any other failure
        // body reports null with false and shows no toast.
        if (content != null && content.contains("401")
                && content.contains("Android Toast")) {
            listener.onResult("http://client.example/ws/trainLesson.do?action=getInvitations&pageNumber={pageNumber}", null, false);
            ToastUtils.showToast(listener.context, listener.context
                    .getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult("http://client.example/ws/trainLesson.do?action=getInvitations&pageNumber={pageNumber}", null, false);
        }
    }
}
