/*
 * Handles the response for fetching one organization announcement by id. The body is parsed into a
 * ResponseMsg wrapping an ArrangeHomeWork via OrganizationAnnunciateTypeToken. Results go to
 * ApiClient.notifyResult under that endpoint's URL template. Request failures report null and
 * false. A login-again toast is added when the body holds both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class OrganizationAnnunciateHandler extends AsyncHttpResponseHandler {
    final ApiClient api;

    OrganizationAnnunciateHandler(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String content) {
        // called when response HTTP status is "200 OK"
        Log.v(ApiClient.TAG, "getCourseList===>>onSuccess");
        ResponseMsg<ArrangeHomeWork> data = (ResponseMsg<ArrangeHomeWork>) GsonUtil.parseExposed(content, new OrganizationAnnunciateTypeToken(this).getType());
        // Code 1000 sends the whole wrapper with true. Any other code sends only the message
        // string with false, and null data sends null. A caller must branch on the flag before
        // treating the payload as a ResponseMsg.
        if (data != null && data.getCode() == 1000) {
            api.notifyResult("http://client.example/ws/user.do?action=getOrganizationAnnunciateById&id={id}", data, true);
        } else {
            api.notifyResult("http://client.example/ws/user.do?action=getOrganizationAnnunciateById&id={id}", data != null ? data.getMsg() : null,
                    false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        Log.v(ApiClient.TAG, "login3===>>onFailure");
        if (content != null && content.contains("401")) {
            // Both inner branches notify the same null failure. Only the toast sets them apart.
            if (content.contains("Android Toast")) {
                api.notifyResult("http://client.example/ws/user.do?action=getOrganizationAnnunciateById&id={id}", null, false);
                ToastUtils.showToast(api.context,
                        api.context.getResources().getString(R.string.please_login_again));
            } else {
                api.notifyResult("http://client.example/ws/user.do?action=getOrganizationAnnunciateById&id={id}", null, false);
            }
        } else {
            api.notifyResult("http://client.example/ws/user.do?action=getOrganizationAnnunciateById&id={id}", null, false);
        }
    }
}
