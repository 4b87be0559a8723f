/*
 * Retry click handler for the comment activity: it shows a retry toast, switches statusView to its
 * loading state, then starts a new thread running a RetryLoadingRunnable built from this listener.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * GoodLearningAddCommentActivity 内部类
 */
class RetryLoadingClickListener implements View.OnClickListener {

	final GoodLearningAddCommentActivity activity;
	
	RetryLoadingClickListener(GoodLearningAddCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
	    ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_click_retry_loading)); //点选重新读取
	    activity.statusView.showLoading();
	    // Loading runs off the UI thread, and each click starts its own thread.
	    new Thread(new RetryLoadingRunnable(this)).start();
    }
}
