/*
 * Retry click handler. It shows the retry toast and the status view's loading state, then starts a
 * new thread that runs RetryLoadTask3 built from this listener.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class RetryLoadClickListener implements View.OnClickListener {

	final RecommendOrgListActivity activity;

	RetryLoadClickListener(RecommendOrgListActivity context) {
		this.activity = context;
	}
	@Override
	public void onClick(View view) {
		ToastUtils.showToast(this.activity, this.activity.getResources().getString(R.string.tip_click_retry_loading));
		this.activity.statusView.showLoading();
	new Thread(new RetryLoadTask3(RetryLoadClickListener.this)).start();
	}
}
