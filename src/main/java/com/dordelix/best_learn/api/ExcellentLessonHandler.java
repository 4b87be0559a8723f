/*
 * Handles the reply to the excellent-lesson paging request and reports to ApiClient.onResult under
 * a fixed endpoint template. The body is parsed through TrainLessonEnrollPageToken, and code 1000
 * sends the payload with true. Other codes send the message with false and also toast it through
 * client.toastContext. The login toast on transport failure uses client.context instead.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class ExcellentLessonHandler extends AsyncHttpResponseHandler {
    final ApiClient client;

    ExcellentLessonHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // a 401 failure asks the user to log in again
        if ((content == null) || (!content.contains("401")) || (!content.contains("Android Toast"))) {
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getExcellentLesson&type={type}&pageNumber={pageNumber}", null, false);
        } else {
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getExcellentLesson&type={type}&pageNumber={pageNumber}", null, false);
            ToastUtils.showToast(this.client.context, this.client.context.getResources().getString(R.string.please_login_again));
        }
    }

    @Override
    public void onSuccess(String content) {
        ResponseMsg msg = (ResponseMsg)GsonUtil.parseExposed(content, new TrainLessonEnrollPageToken(this).getType());
        // Example: code 1000 forwards getT() with true. A code such as 1001 reports getMsg() with
        // false and then toasts that same message.
        if ((msg != null) && (msg.getCode() == 1000)) {
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getExcellentLesson&type={type}&pageNumber={pageNumber}", msg.getT(), true);
        } else {
            this.client.onResult("http://client.example/ws/trainLesson.do?action=getExcellentLesson&type={type}&pageNumber={pageNumber}", msg != null ? msg.getMsg() : null, false);
            // A null msg has no message to show, so the toast is skipped and the caller already
            // received null.
            if (msg != null) {
                ToastUtils.showToast(this.client.toastContext, msg.getMsg());
            }
        }
    }
}
