/*
 * Handles the reply to the packageOrgs request for one package id, and reports to
 * ApiClient.onResult under a fixed endpoint template. The body is parsed through
 * TrainLessonListToken into ResponseMsg<List<TrainLesson>>. Code 1000 returns early after sending
 * the list with true.
 */
package com.dordelix.best_learn.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

class PackageOrgsHandler extends AsyncHttpResponseHandler {
    final ApiClient client;

    PackageOrgsHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // a 401 failure asks the user to log in again
        if ((content == null) || (!content.contains("401")) || (!content.contains("Android Toast"))) {
            this.client.onResult("http://client.example/ws/coursePackage.do?action=packageOrgs&packageId={packageId}", null, false);
        } else {
            this.client.onResult("http://client.example/ws/coursePackage.do?action=packageOrgs&packageId={packageId}", null, false);
            ToastUtils.showToast(this.client.context, this.client.context.getResources().getString(R.string.please_login_again));
        }
    }

    @Override
    public void onSuccess(String content) {
        ResponseMsg msg = (ResponseMsg)GsonUtil.parseExposed(content, new TrainLessonListToken(this).getType());
        // Example: code 1000 sends getT(), the List<TrainLesson>, with true, and the return skips
        // the failure call below.
        if ((msg != null) && (msg.getCode() == 1000)) {
            this.client.onResult("http://client.example/ws/coursePackage.do?action=packageOrgs&packageId={packageId}", msg.getT(), true);
            return;
        }
        // This is reached for a null msg or a non-1000 code. It sends the message or null with
        // false.
        this.client.onResult("http://client.example/ws/coursePackage.do?action=packageOrgs&packageId={packageId}", msg != null ? msg.getMsg() : null, false);
    }
}
