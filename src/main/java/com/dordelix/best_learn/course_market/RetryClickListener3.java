/*
 * Retry button handler for the waiting screen: it shows a retry toast, switches the status view to
 * loading, and hands off to a RetryWorker running on a new thread.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class RetryClickListener3 implements View.OnClickListener {
    final CourseOrgWaitingActivitybak activity;

    RetryClickListener3(CourseOrgWaitingActivitybak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast(activity, activity.getResources()
                .getString(R.string.tip_click_retry_loading));
        // 重试加载数据
        activity.statusView.showLoading();
        // The loading state is shown first, on the click thread, so it is visible before the
        // worker starts.
        new Thread(new RetryWorker(this)).start();
    }
}
