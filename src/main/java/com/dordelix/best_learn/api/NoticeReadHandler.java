/*
 * Reports the result of marking a notice as read to the owning ApiClient, tagged with the
 * noticeIsRead URL template. Instead of the envelope it forwards the server's message string. With
 * code 1000 that text goes out with success true. Any other code forwards the same text with
 * false, so listeners can still show the server's reason. Request failures send null and false,
 * plus a re-login toast when the error text contains both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class NoticeReadHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    NoticeReadHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {

        ResponseMsg<String> responseMsg = GsonUtil.parseExposed(content, new NoticeReadTypeToken(this).getType());
        if (responseMsg != null && responseMsg.getCode() == 1000) {

            owner.onResult("http://client.example/ws/notice.do?action=noticeIsRead&uid={uid}&noticeId={noticeId}", responseMsg.getMsg(), true);
        } else {
            // If the body did not parse, responseMsg is null, so the result is null; for example,
            // code 1002 with a message forwards that message with false.
            owner.onResult("http://client.example/ws/notice.do?action=noticeIsRead&uid={uid}&noticeId={noticeId}",
                    responseMsg != null ? responseMsg.getMsg() : null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            //Token失效,全局弹出通知
            owner.onResult("http://client.example/ws/notice.do?action=noticeIsRead&uid={uid}&noticeId={noticeId}", null, false);
            ToastUtils.showToast(owner.appContext, owner.appContext.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/notice.do?action=noticeIsRead&uid={uid}&noticeId={noticeId}", null, false);
        }
    }
}
