/*
 * Retry handler for CourseDetailActivity: it shows a retry toast, puts the status view into its
 * loading state and starts a new thread running a RetryLoadingTask built from this listener.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class RetryLoadingClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;

    RetryLoadingClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_click_retry_loading));
        activity.statusView.showLoading();
        (new Thread(new RetryLoadingTask(this))).start();
    }
}
