/*
 * Restarts loading after the retry view is tapped. It shows a toast, puts the status view into
 * loading and starts a background worker.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class RetryLoadingClickListener2 implements View.OnClickListener {
	final ThreeGoodgGrowingCourseActivity activity;

	RetryLoadingClickListener2(ThreeGoodgGrowingCourseActivity threeGoodgGrowingCourseActivity) {
		this.activity = threeGoodgGrowingCourseActivity;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_click_retry_loading));
		activity.statusView.showLoading();
		// RetryLoadWorker keeps this listener, which is how the worker reaches the activity. A new
		// thread is started on each tap.
		new Thread(new RetryLoadWorker(this)).start();
	}
}
