/*
 * Runnable that acts only if the host's homework is still paused when it runs. It then closes the
 * pause dialog, shows a continue tip and resumes the homework with a fixed 5.0 value.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class ContinueHomeworkRunnable implements Runnable {

    final WebViewActivity.JsBridge activity;
    private final String paperId;
    private final String uniqueKey;

    ContinueHomeworkRunnable(WebViewActivity.JsBridge activity, String paperId, String uniqueKey) {
        this.activity = activity;
        this.paperId = paperId;
        this.uniqueKey = uniqueKey;
    }

    @Override
    public void run() {
        // If homeworkPaused was already cleared, for example by ContestScoreListener, the run does
        // nothing.
        if(activity.host.homeworkPaused){
            activity.host.pauseDialog.dismiss();
            ToastUtils.showToast(activity.host.context, activity.host.context.getResources().getString(R.string.tip_continue_homework));
            activity.host.helper.resumeHomework(Integer.parseInt(paperId), Integer.parseInt(uniqueKey), 5.0F);
        }
    }
}
