/*
 * Fetches the user's notice and forwards it to the owning ApiClient, tagged with the getNotice URL
 * template. Unlike handlers that forward any parsed body, this one checks the server code. Only
 * code 1000 counts as success. A request failure reports null and false, with a re-login toast
 * when the error body contains both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Notice;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class GetNoticeHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    GetNoticeHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {

        ResponseMsg<Notice> responseMsg = GsonUtil.parseExposed(content, new GetNoticeTypeToken(this).getType());
        // For example, code 1000 sends the whole envelope with true, while code 1001 or an
        // unparsed body sends null with false, so listeners never see a refused envelope.
        if (responseMsg != null && responseMsg.getCode() == 1000) {

            owner.onResult("http://client.example/ws/notice.do?action=getNotice&uid={uid}", responseMsg, true);
        } else {
            owner.onResult("http://client.example/ws/notice.do?action=getNotice&uid={uid}", null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            //Token失效,全局弹出通知
            owner.onResult("http://client.example/ws/notice.do?action=getNotice&uid={uid}", null, false);
            ToastUtils.showToast(owner.appContext, owner.appContext.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/notice.do?action=getNotice&uid={uid}", null, false);
        }
    }
}
