/*
 * Loads one page of comments on a public-class video and reports it to the owning ApiClient under
 * the comment-list URL template. The parsed ResponseMsg<PageBean<VideoComment>> is forwarded only
 * when its code is 1000. Any other code, or a body that did not parse, becomes null with false. A
 * failed request also reports null and false, adding a re-login toast when the error body contains
 * both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.VideoComment;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class PublicClassCommentListHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;

    PublicClassCommentListHandler(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {

        ResponseMsg<PageBean<VideoComment>> responseMsg = GsonUtil.parseExposed(content, new PublicClassCommentListTypeToken(this).getType());
        // For example, a reply with code 1000 reaches listeners as the whole envelope with true,
        // while a reply with code 500 reaches them as null with false.
        if (responseMsg != null && responseMsg.getCode() == 1000) {

            owner.onResult("http://client.example/ws/publicClass.do?action=publicClassCommentList&pageNumber={pageNumber}&videoId={videoId}", responseMsg, true);
        } else {
            owner.onResult("http://client.example/ws/publicClass.do?action=publicClassCommentList&pageNumber={pageNumber}&videoId={videoId}", null, false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (content != null && content.contains("401") && content.contains("Android Toast")) {
            //Token失效,全局弹出通知
            owner.onResult("http://client.example/ws/publicClass.do?action=publicClassCommentList&pageNumber={pageNumber}&videoId={videoId}", null, false);
            ToastUtils.showToast(owner.appContext, owner.appContext.getResources().getString(R.string.please_login_again));
        } else {
            owner.onResult("http://client.example/ws/publicClass.do?action=publicClassCommentList&pageNumber={pageNumber}&videoId={videoId}", null, false);
        }
    }
}
