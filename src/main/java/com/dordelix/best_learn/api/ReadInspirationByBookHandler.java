/*
 * Parses the reply to a paged reading-notes-by-book request and reports it to the owning
 * ApiClient. The key is the endpoint template with its placeholders left literal. Success forwards
 * the entire ResponseMsg, flagged true with no code check, so the listener must read the code
 * itself. Failures report null with false, and a login-related failure also shows a toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ReadInspiration;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 读后感列表返回结果处理
 * 
 */
class ReadInspirationByBookHandler extends AsyncHttpResponseHandler {

    // 获取当前对象依赖的实例
    private ApiClient listener = null;

    /**
     * 构造函数 必须给 this.listener赋值
     */
    public ReadInspirationByBookHandler(ApiClient listener) {
        super();
        // Both callbacks use this listener without a null check.
        this.listener = listener;
    }

    // 功能：得到正确的返回信息
    @Override
    public void onSuccess(String content) {
        // The type token supplies ResponseMsg<PageBean<ReadInspiration>>, so the page's elements
        // come back typed.
        ResponseMsg<PageBean<ReadInspiration>> result = GsonUtil
                .parseExposed(content,
                        new ReadInspirationPageTypeToken(this).getType());
        // The flag is always true here, even when the server reports an error code or parsing
        // yields null. For example, a reply with code 500 still arrives as success=true, with its
        // message object attached.
        listener.onResult("http://client.example/ws/coursePackage.do?action=getReadInspirationByBookId&secretId={secretId}&bookId={bookId}&pageNumber={pageNumber}", result,
                true);
    }

    // 返回失败，在这里处理
    @Override
    public void onFailure(Throwable error, String content) {
        // The relogin toast needs both "401" and "Android Toast" in the body, and it follows the
        // listener notification.
        if (content != null && content.contains("401")
                && content.contains("Android Toast")) {
            listener.onResult("http://client.example/ws/coursePackage.do?action=getReadInspirationByBookId&secretId={secretId}&bookId={bookId}&pageNumber={pageNumber}",
                    null, false);
            ToastUtils.showToast(listener.context, listener.context
                    .getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult("http://client.example/ws/coursePackage.do?action=getReadInspirationByBookId&secretId={secretId}&bookId={bookId}&pageNumber={pageNumber}",
                    null, false);
        }
    }
}
