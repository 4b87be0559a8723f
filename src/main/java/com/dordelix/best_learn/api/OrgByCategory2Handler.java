/*
 * Handles the reply to the getOrgByCategoryId2 request, which adds a city parameter to the paging,
 * coordinates and id parameters, and reports to ApiClient.onResult. The body is parsed through
 * OrgClassPage2Token into ResponseMsg<PageBean<OrgClasses>>. Code 1000 yields the page with true,
 * and anything else yields the message with false. Transport failures report null and may show a
 * login toast.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class OrgByCategory2Handler extends AsyncHttpResponseHandler {
    final ApiClient client;

    OrgByCategory2Handler(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // a 401 failure asks the user to log in again
        if ((content == null) || (!content.contains("401")) || (!content.contains("Android Toast"))) {
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getOrgByCategoryId2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}&city={city}", null, false);
        } else {
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getOrgByCategoryId2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}&city={city}", null, false);
            ToastUtils.showToast(this.client.context, this.client.context.getResources().getString(R.string.please_login_again));
        }
    }

    @Override
    public void onSuccess(String content) {
        ResponseMsg msg = (ResponseMsg)GsonUtil.parseExposed(content, new OrgClassPage2Token(this).getType());
        // Example: code 1000 passes getT(), the PageBean of OrgClasses, with true. A null msg or
        // any other code goes to the else branch.
        if ((msg != null) && (msg.getCode() == 1000)) {
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getOrgByCategoryId2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}&city={city}", msg.getT(), true);
        } else {
            // The server's message is passed when a msg was parsed, otherwise null, always with
            // false and no toast.
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getOrgByCategoryId2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}&city={city}", msg != null ? msg.getMsg() : null, false);
        }
    }
}
