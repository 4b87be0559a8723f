/*
 * Handles the response that fetches one dynamic evaluation detail, keyed by its URL template. The
 * body is parsed via DynamicEvaluationDetailTypeToken2 into a ResponseMsg wrapping a
 * DynamicEvaluationDetial. Unlike several sibling handlers, success unwraps the payload, so
 * callers receive the detail object itself and not the wrapper. Failures report null and false. A
 * login-again toast is added when the body mentions both "401" and "Android Toast".
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.DynamicEvaluationDetial;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class DynamicEvaluationDetailHandler2 extends AsyncHttpResponseHandler {
    final ApiClient api;

    DynamicEvaluationDetailHandler2(ApiClient api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String content) {
        // called when response HTTP status is "200 OK"
        ResponseMsg<DynamicEvaluationDetial> data = (ResponseMsg<DynamicEvaluationDetial>) GsonUtil.parseExposed(content, new DynamicEvaluationDetailTypeToken2(this).getType());
        // A code of 1000 sends data.getT() with true. Any other code sends the server message
        // string with false. Null data sends null with false. The payload type therefore differs
        // by flag, so callers should check the flag before casting.
        if (data != null && data.getCode() == 1000) {
            api.notifyResult("http://client.example/ws/trainLesson.do?action=getDynamicEvaluationDetialById&flag={flag}", data.getT(), true);
        } else {
            api.notifyResult("http://client.example/ws/trainLesson.do?action=getDynamicEvaluationDetialById&flag={flag}", data != null ? data.getMsg() : null,
                    false);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        if (content != null && content.contains("401")) {
            // notifyResult runs before the toast, so callers are told of the failure before the
            // toast request is made.
            if (content.contains("Android Toast")) {
                api.notifyResult("http://client.example/ws/trainLesson.do?action=getDynamicEvaluationDetialById&flag={flag}", null, false);
                ToastUtils.showToast(api.context,
                        api.context.getResources().getString(R.string.please_login_again));
            } else {
                api.notifyResult("http://client.example/ws/trainLesson.do?action=getDynamicEvaluationDetialById&flag={flag}", null, false);
            }
        } else {
            api.notifyResult("http://client.example/ws/trainLesson.do?action=getDynamicEvaluationDetialById&flag={flag}", null, false);
        }
    }
}
