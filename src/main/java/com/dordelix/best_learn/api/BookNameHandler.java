/*
 * Handles the reply to the book-name-by-secretId request and passes the result to
 * ApiClient.onResult under one endpoint template. Unlike the handlers that forward the raw
 * wrapper, it unwraps ResponseMsg and checks its code. On code 1000 it sends the payload with
 * true. Otherwise it sends the server message with false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class BookNameHandler extends AsyncHttpResponseHandler {
    final ApiClient client;

    BookNameHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // a 401 failure asks the user to log in again
        if ((content == null) || (!content.contains("401")) || (!content.contains("Android Toast"))) {
            this.client.onResult("http://client.example/ws/coursePackage.do?action=getBookNameBySecretId&secretId={secretId}", null, false);
        } else {
            this.client.onResult("http://client.example/ws/coursePackage.do?action=getBookNameBySecretId&secretId={secretId}", null, false);
            ToastUtils.showToast(this.client.context, this.client.context.getResources().getString(R.string.please_login_again));
        }
    }

    @Override
    public void onSuccess(String content) {
        ResponseMsg msg = (ResponseMsg)GsonUtil.parseExposed(content, new BookListToken(this).getType());
        // Code 1000 marks a usable reply. For example, code 1000 sends getT(), the List<Book>,
        // with true and returns. Code 1001, or a null msg from parsing, falls through.
        if ((msg != null) && (msg.getCode() == 1000)) {
            this.client.onResult("http://client.example/ws/coursePackage.do?action=getBookNameBySecretId&secretId={secretId}", msg.getT(), true);
            return;
        }
        // This fallback sends the server's message with false, or null when parsing gave nothing.
        this.client.onResult("http://client.example/ws/coursePackage.do?action=getBookNameBySecretId&secretId={secretId}", msg != null ? msg.getMsg() : null, false);
    }
}
