/*
 * Processes the reply to the first paper-download request and forwards it to the owning ApiClient.
 * The body is parsed into a ResponseMsg<String>. The message is forwarded with true only when it
 * is non-null and reports code 1000. A parse that gives null, any other code, and every transport
 * failure send null and false instead. A please-login-again toast follows only when the failure
 * body contains both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class DownloadPaperHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    DownloadPaperHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        TypeToken<ResponseMsg<String>> token = new DownloadPaperTypeToken(this);
        // The token's getType() supplies the full parameterized type, so Gson can build the String
        // payload inside the message.
        ResponseMsg<String> responseMsg = GsonUtil.parseExposed(content, token.getType());
        if (null != responseMsg && responseMsg.getCode() == 1000) {
            // This template has no ptype placeholder, unlike the one DownloadPaper2Handler
            // reports.
            owner.onResult("http://client.example/ws/consolidate.do?action=downloadPaper&uid={uid}&paperid={paperid}", responseMsg, true);
        } else {
            owner.onResult("http://client.example/ws/consolidate.do?action=downloadPaper&uid={uid}&paperid={paperid}", null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Only this branch shows the toast; both branches send the same null and false to
        // onResult.
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            owner.onResult("http://client.example/ws/consolidate.do?action=downloadPaper&uid={uid}&paperid={paperid}", null, false);
            ToastUtils.showToast(owner.context, owner.context.getResources()
                    .getString(R.string.please_login_again));
        } else {
            // maybe due to http error or connection problem
            owner.onResult("http://client.example/ws/consolidate.do?action=downloadPaper&uid={uid}&paperid={paperid}", null, false);
        }
    }
}
