/*
 * Handles the response for saving a dynamic evaluation. The body is parsed into a ResponseMsg with
 * a String payload via SaveDynamicEvaluationTypeToken2. The result goes to ApiClient.notifyResult
 * under the save endpoint's URL template. The success callback forwards the wrapper or its
 * message, depending on the code. Request failures report null and false. A login-again toast is
 * added when the body contains both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class SaveDynamicEvaluationHandler2 extends AsyncHttpResponseHandler {
    final ApiClient api;

    SaveDynamicEvaluationHandler2(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String content) {
        // called when response HTTP status is "200 OK"
        Log.v(ApiClient.TAG, "getCourseList===>>onSuccess");
        ResponseMsg<String> data = (ResponseMsg<String>) GsonUtil.parseExposed(content, new SaveDynamicEvaluationTypeToken2(this).getType());
        // Code 1000 sends the wrapper with true. Any other code sends only the message string with
        // false. Null data sends null with false.
        if (data != null && data.getCode() == 1000) {
            api.notifyResult("http://client.example/ws/evaluation.do?action=saveDynamicEvaluation", data, true);
        } else {
            api.notifyResult("http://client.example/ws/evaluation.do?action=saveDynamicEvaluation", data != null ? data.getMsg() : null,
                    false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        Log.v(ApiClient.TAG, "login3===>>onFailure");
        // The check reads the body text; a null body goes straight to the plain failure report.
        if (content != null && content.contains("401")) {
            if (content.contains("Android Toast")) {
                api.notifyResult("http://client.example/ws/evaluation.do?action=saveDynamicEvaluation", null, false);
                // The toast comes after notifyResult, so callers learn of the failure first.
                ToastUtils.showToast(api.context,
                        api.context.getResources().getString(R.string.please_login_again));
            } else {
                api.notifyResult("http://client.example/ws/evaluation.do?action=saveDynamicEvaluation", null, false);
            }
        } else {
            api.notifyResult("http://client.example/ws/evaluation.do?action=saveDynamicEvaluation", null, false);
        }
    }
}
