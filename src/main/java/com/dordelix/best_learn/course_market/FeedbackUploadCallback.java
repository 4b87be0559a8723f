package com.dordelix.best_learn.course_market;

import android.os.Message;

import com.dordelix.best_learn.util.ToastUtils;

import java.io.IOException;

/**
 * Feedback submit callbacks. On the overload with an IOException, the submit button stays disabled
 * afterwards.
 */
class FeedbackUploadCallback implements a.g {
    final CourseUserFeedbackActivity activity;

    FeedbackUploadCallback(CourseUserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a.f call, IOException e) {
        activity.dismissProgress();
        ToastUtils.showToast(activity, "提交失败");
        activity.submitButton.setEnabled(false);
    }

    @Override
    public void a(a.f call, a.am response) {
        // Screen changes are left to FeedbackHandler; this only posts the message.
        Message msg = Message.obtain();
        msg.what = 11111;
        activity.handler.sendMessage(msg);
    }
}
