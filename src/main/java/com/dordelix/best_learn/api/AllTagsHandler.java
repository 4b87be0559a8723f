/*
 * Receives the response to the request for all tags and reports it through ApiClient.notifyResult,
 * keyed by the same URL template string on every path. On success, GsonUtil.parseExposed turns the
 * body into a ResponseMsg holding a list of SensitiveWord. AllTagsTypeToken supplies the full
 * generic type for that parse. On failure, notifyResult always gets null and false.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SensitiveWord;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class AllTagsHandler extends AsyncHttpResponseHandler {
    final ApiClient api;

    AllTagsHandler(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String content) {
        // called when response HTTP status is "200 OK"
        ResponseMsg<List<SensitiveWord>> data = (ResponseMsg<List<SensitiveWord>>) GsonUtil.parseExposed(content, new AllTagsTypeToken(this).getType());
        // The server code is not checked and data is passed on as is, so the success flag is true
        // for any body that reaches onSuccess.
        api.notifyResult("http://client.example/ys/yxhUser.do?action=selAllTags&tag={tag}", data, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        if (content != null && content.contains("401")) {
            // The 401 test reads the body text, not the status. A toast asking the user to log in
            // again appears only when the body holds both "401" and "Android Toast".
            if (content.contains("Android Toast")) {
                api.notifyResult("http://client.example/ys/yxhUser.do?action=selAllTags&tag={tag}", null, false);
                ToastUtils.showToast(api.context, api.context.getResources().getString(R.string.please_login_again));
            } else {
                api.notifyResult("http://client.example/ys/yxhUser.do?action=selAllTags&tag={tag}", null, false);
            }
        } else {
            api.notifyResult("http://client.example/ys/yxhUser.do?action=selAllTags&tag={tag}", null, false);
        }
    }
}
