/*
 * Handles the response for the request that fetches the parent-or-child value. The body is parsed
 * into a ResponseMsg with a String payload via GetParentOrChildTypeToken. It is forwarded to
 * ApiClient.notifyResult with true and no check of its code. Request failures always report null
 * and false, keyed by the same URL template.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class GetParentOrChildHandler extends AsyncHttpResponseHandler {
    final ApiClient api;

    GetParentOrChildHandler(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String content) {
        // called when response HTTP status is "200 OK"
        ResponseMsg<String> data = (ResponseMsg<String>) GsonUtil.parseExposed(content, new GetParentOrChildTypeToken(this).getType());
        api.notifyResult("http://client.example/ws/evaluation.do?action=getParentOrChild", data, true);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        if (content != null && content.contains("401")) {
            if (content.contains("Android Toast")) {
                // Here the toast text is a fixed literal rather than a string resource. The toast
                // is requested before notifyResult, the reverse of the order in sibling handlers.
                ToastUtils.showToast(api.context,"请再次登录");
                api.notifyResult("http://client.example/ws/evaluation.do?action=getParentOrChild", null, false);
            } else {
                api.notifyResult("http://client.example/ws/evaluation.do?action=getParentOrChild", null, false);
            }
        } else {
            api.notifyResult("http://client.example/ws/evaluation.do?action=getParentOrChild", null, false);
        }
    }
}
