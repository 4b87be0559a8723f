/*
 * Retry control for CheckStarAppActivity. On tap it shows a retry toast, switches the status view
 * to loading, and starts a new thread that runs RetryTask.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class RetryClickListener implements View.OnClickListener {
    /**
     * {@link CheckStarAppActivity}
     */
    final CheckStarAppActivity activity;

    RetryClickListener(CheckStarAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_click_retry_loading));
        // 显示正在加载
        activity.statusView.showLoading();
        // The loading state is already visible before RetryTask starts, and a new thread is
        // started on every tap.
        new Thread(new RetryTask(this)).start();
    }
}
