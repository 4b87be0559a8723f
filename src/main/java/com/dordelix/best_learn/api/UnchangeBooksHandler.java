/*
 * Parses the reply to the course-package books request into a page of Book entries and reports it
 * to the owning ApiClient. The key is the endpoint template with its literal {packageId}
 * placeholder. Code 1000 reports the page with true. Unlike the invitation handlers, any other
 * code reports null rather than the server's payload. Failures report null, and a login-related
 * failure also shows a toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 课程包课本(getUnchangeBooks)返回结果处理
 *
 */
class UnchangeBooksHandler extends AsyncHttpResponseHandler {

    // 获取当前对象依赖的实例
    private ApiClient listener = null;

    /**
     * 构造函数 必须给 this.listener赋值
     */
    public UnchangeBooksHandler(ApiClient listener) {
        super();
        // Both callbacks dereference the listener directly.
        this.listener = listener;
    }

    // 功能：得到正确的返回信息
    @Override
    public void onSuccess(String content) {
        // UnchangeBooksTypeToken supplies the nested generic type ResponseMsg<PageBean<Book>>.
        ResponseMsg<PageBean<Book>> result = GsonUtil.parseExposed(content,
                new UnchangeBooksTypeToken(this).getType());
        // For example, code 1000 reports the PageBean with true. Code 1001 discards the parsed
        // payload and reports null with false.
        if (result != null && result.getCode() == 1000) {
            listener.onResult("http://client.example/ws/coursePackage.do?action=getUnchangeBooks&packageId={packageId}", result.getT(), true);
        } else {
            listener.onResult("http://client.example/ws/coursePackage.do?action=getUnchangeBooks&packageId={packageId}", null, false);
        }
    }

    // 返回失败，在这里处理
    @Override
    public void onFailure(Throwable error, String content) {
        // The relogin toast appears only when the body contains both "401" and "Android Toast",
        // and only after the listener has been told.
        if (content != null && content.contains("401")
                && content.contains("Android Toast")) {
            listener.onResult("http://client.example/ws/coursePackage.do?action=getUnchangeBooks&packageId={packageId}", null, false);
            ToastUtils.showToast(listener.context, listener.context
                    .getResources().getString(R.string.please_login_again));
        } else {
            listener.onResult("http://client.example/ws/coursePackage.do?action=getUnchangeBooks&packageId={packageId}", null, false);
        }
    }
}
