/*
 * Handles the reply to the all-categories training-lesson request and reports it to
 * ApiClient.onResult under a fixed endpoint template. The body is parsed into
 * ResponseMsg<List<ProductCategory>> through CategoryListToken. Only code 1000 counts as success.
 * Transport failures report null and may show a login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class CategoryListHandler extends AsyncHttpResponseHandler {
    final ApiClient client;

    CategoryListHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // a 401 failure asks the user to log in again
        if ((content == null) || (!content.contains("401")) || (!content.contains("Android Toast"))) {
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getAllCategory", null, false);
        } else {
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getAllCategory", null, false);
            ToastUtils.showToast(this.client.context, this.client.context.getResources().getString(R.string.please_login_again));
        }
    }

    @Override
    public void onSuccess(String content) {
        ResponseMsg msg = (ResponseMsg)GsonUtil.parseExposed(content, new CategoryListToken(this).getType());
        // Example: code 1000 sends the category list from getT() with true. Any other code, or a
        // null parse result, goes to the else branch.
        if ((msg != null) && (msg.getCode() == 1000)) {
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getAllCategory", msg.getT(), true);
        } else {
            // Failure reports the server message or null, with false, and shows no toast here.
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getAllCategory", msg != null ? msg.getMsg() : null, false);
        }
    }
}
