/*
 * Retries the search after a failure: it shows a retry toast and the loading state, then starts a
 * new thread running a RetryLoadLauncher built from this listener. RetryLoadTask later reaches the
 * activity through that launcher's clickListener field.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class RetryClickListener2 implements View.OnClickListener {
	final CourseOrgListSearchActivity activity;

	RetryClickListener2(CourseOrgListSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_click_retry_loading));
		this.activity.statusView.showLoading();
		Thread t = new Thread(new RetryLoadLauncher(this));
		t.start();
	}
}
