/*
 * OkHttp callback for submitting feedback. A failure hides the progress and shows a failure toast
 * right in the callback. Any response is not inspected here; it is forwarded as message 11111 to
 * the activity's handler, which closes the screen.
 */
package com.dordelix.best_learn.course_market;

import android.os.Message;

import com.dordelix.best_learn.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Feedback submit callbacks. On a failure (onFailure), the submit button stays disabled
 * afterwards.
 */
class FeedbackUploadCallback implements Callback {
    final CourseUserFeedbackActivity activity;

    FeedbackUploadCallback(CourseUserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.dismissProgress();
        ToastUtils.showToast(activity, "提交失败");
        activity.submitButton.setEnabled(false);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = 11111;
        // The what code must match the case in FeedbackHandler, or the message is silently
        // ignored.
        activity.handler.sendMessage(msg);
    }
}
