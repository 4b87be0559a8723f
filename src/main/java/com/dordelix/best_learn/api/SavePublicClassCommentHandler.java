/*
 * Sends the outcome of saving a comment on a public class to the owning ApiClient under the
 * savePublicClassComment URL. The server's message string, not the envelope, is forwarded with
 * true, and only when the code is 1000. Any other code, a body that did not parse, or a request
 * failure becomes null with false. Token expiry, detected from "401" and "Android Toast" in the
 * error body, also shows a re-login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SavePublicClassCommentHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    SavePublicClassCommentHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {

        ResponseMsg<String> responseMsg = GsonUtil.parseExposed(content, new SavePublicClassCommentTypeToken(this).getType());
        if (responseMsg != null && responseMsg.getCode() == 1000) {

            // Unlike NoticeReadHandler, a refused save drops the server's message, so listeners
            // only learn that saving failed, not why.
            owner.onResult("http://client.example/ws/publicClass.do?action=savePublicClassComment", responseMsg.getMsg(), true);
        } else {
            owner.onResult("http://client.example/ws/publicClass.do?action=savePublicClassComment", null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            //Token失效,全局弹出通知
            owner.onResult("http://client.example/ws/publicClass.do?action=savePublicClassComment", null, false);
            ToastUtils.showToast(owner.appContext, owner.appContext.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/publicClass.do?action=savePublicClassComment", null, false);
        }
    }
}
