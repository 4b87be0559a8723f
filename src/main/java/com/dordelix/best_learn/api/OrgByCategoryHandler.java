/*
 * Handles the reply to the getOrgByCategoryId request, which carries paging, coordinates and an
 * id, and reports to ApiClient.onResult under a fixed endpoint template. The body is parsed
 * through OrgClassPageToken into ResponseMsg<PageBean<OrgClasses>>. Only code 1000 unwraps the
 * page as a success. Transport failures report null and may show a login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class OrgByCategoryHandler extends AsyncHttpResponseHandler {
    final ApiClient client;

    OrgByCategoryHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // a 401 failure asks the user to log in again
        if ((content == null) || (!content.contains("401")) || (!content.contains("Android Toast"))) {
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getOrgByCategoryId&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}", null, false);
        } else {
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getOrgByCategoryId&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}", null, false);
            ToastUtils.showToast(this.client.context, this.client.context.getResources().getString(R.string.please_login_again));
        }
    }

    @Override
    public void onSuccess(String content) {
        ResponseMsg msg = (ResponseMsg)GsonUtil.parseExposed(content, new OrgClassPageToken(this).getType());
        // Example: code 1000 sends the page from getT() with true. Code 1001, or a null parse
        // result, goes to the failure report instead.
        if ((msg != null) && (msg.getCode() == 1000)) {
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getOrgByCategoryId&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}", msg.getT(), true);
        } else {
            // Sends the server message, or null when nothing was parsed, with false.
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getOrgByCategoryId&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}", msg != null ? msg.getMsg() : null, false);
        }
    }
}
