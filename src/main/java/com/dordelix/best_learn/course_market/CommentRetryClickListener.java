/*
 * Retry handler for the comment fragment's status view: it shows a toast, switches the view to
 * loading, and starts a new thread running a RetryLoadHolder built around this listener.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class CommentRetryClickListener implements View.OnClickListener {
    final CourseCommentFragment fragment;

    CommentRetryClickListener(CourseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.tip_click_retry_loading));
        fragment.statusView.showLoading();
        new Thread(new RetryLoadHolder(this)).start();
    }
}
