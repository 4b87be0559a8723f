/*
 * Parses the reply to a paged invitation-comment request into a PageBean of InvitationComment and
 * reports it to the owning ApiClient. The key is the endpoint template with literal {pageNumber}
 * and {id} placeholders, not the filled-in request address, so listeners must compare against that
 * exact template. Code 1000 gives true, and any other parsed code gives the payload with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.InvitationComment;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 活动评论列表返回结果处理
 *
 */
class InvitationCommentListHandler extends AsyncHttpResponseHandler {

    // 获取当前对象依赖的实例
    private ApiClient listener = null;

    /**
     * 构造函数 必须给 this.listener赋值
     */
    public InvitationCommentListHandler(ApiClient listener) {
        super();
        // Both callbacks rely on this listener, so it must not be null.
        this.listener = listener;
    }

    // 功能：得到正确的返回信息
    @Override
    public void onSuccess(String content) {
        // The type token supplies the nested generic type
        // ResponseMsg<PageBean<InvitationComment>>, which erasure would otherwise lose.
        ResponseMsg<PageBean<InvitationComment>> result = GsonUtil.parseExposed(
                content, new InvitationCommentPageTypeToken(this).getType());
        // For example, code 1000 reports the page with true. Code 2000 reports whatever payload
        // was parsed with false. A null parse reports null with false.
        if (result != null && result.getCode() == 1000) {
            listener.onResult("http://client.example/ws/trainLesson.do?action=getInvitationCommentList&pageNumber={pageNumber}&id={id}", result.getT(), true);
        } else {
            listener.onResult("http://client.example/ws/trainLesson.do?action=getInvitationCommentList&pageNumber={pageNumber}&id={id}", result != null ? result.getT() : null, false);
        }
    }

    // 返回失败，在这里处理
    @Override
    public void onFailure(Throwable error, String content) {
        // The relogin toast appears only when the body contains both "401" and "Android Toast". It
        // is shown after the listener has been notified.
        if (content != null && content.contains("401")
                && content.contains("Android Toast")) {
            listener.onResult("http://client.example/ws/trainLesson.do?action=getInvitationCommentList&pageNumber={pageNumber}&id={id}", null, false);
            ToastUtils.showToast(listener.context, listener.context
                    .getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult("http://client.example/ws/trainLesson.do?action=getInvitationCommentList&pageNumber={pageNumber}&id={id}", null, false);
        }
    }
}
