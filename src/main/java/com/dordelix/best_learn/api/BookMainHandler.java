/*
 * Handles the asynchronous reply to the bookMain course-package request and reports it to
 * ApiClient.onResult under one fixed endpoint template. A failed request reports null with false,
 * and may also show a login toast. A successful one is parsed through BookMainToken and handed on
 * with true.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class BookMainHandler extends AsyncHttpResponseHandler {
    final ApiClient client;

    BookMainHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // a 401 failure asks the user to log in again
        if ((content == null) || (!content.contains("401")) || (!content.contains("Android Toast"))) {
            this.client.onResult("http://client.example/ws/coursePackage.do?action=bookMain&pageNumber={pageNumber}&type={type}&categoryid={categoryid}&gradeid={gradeid}&bookName={bookName}", null, false);
        } else {
            this.client.onResult("http://client.example/ws/coursePackage.do?action=bookMain&pageNumber={pageNumber}&type={type}&categoryid={categoryid}&gradeid={gradeid}&bookName={bookName}", null, false);
            ToastUtils.showToast(this.client.context, this.client.context.getResources().getString(R.string.please_login_again));
        }
    }

    @Override
    public void onSuccess(String content) {
        // The body is parsed into ResponseMsg<CoursePackageMain>, and the wrapper goes out whole
        // with true even when its code reports an error.
        this.client.onResult("http://client.example/ws/coursePackage.do?action=bookMain&pageNumber={pageNumber}&type={type}&categoryid={categoryid}&gradeid={gradeid}&bookName={bookName}", (ResponseMsg) GsonUtil.parseExposed(content, new BookMainToken(this).getType()), true);
    }
}
