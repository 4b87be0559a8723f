/*
 * Handler that turns the upload callback's completion message into screen work on its looper
 * thread. For what 11111 it hides the progress, shows a success toast and finishes the feedback
 * screen; any other code is ignored.
 */
package com.dordelix.best_learn.course_market;

import android.os.Handler;
import android.os.Message;

import com.dordelix.best_learn.util.ToastUtils;

class FeedbackHandler extends Handler {
    final CourseUserFeedbackActivity activity;

    FeedbackHandler(CourseUserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 提交成功后由上传回调发送
            case 11111:
                activity.dismissProgress();
                ToastUtils.showToast(activity, "提交成功");
                activity.finish();
                break;
            default:
                break;
        }
    }
}
