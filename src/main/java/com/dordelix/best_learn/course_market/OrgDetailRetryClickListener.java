/*
 * Retry handler for OrgDetailActivity. It shows a retry toast, switches the status view to
 * loading, and starts a new thread running an OrgDetailRetryTask built with this listener.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class OrgDetailRetryClickListener implements View.OnClickListener {
	final OrgDetailActivity activity;

	OrgDetailRetryClickListener(OrgDetailActivity orgDetailActivity) {
		this.activity = orgDetailActivity;
	}

	@Override
	public void onClick(View paramView) {
		ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_click_retry_loading));
		activity.statusView.showLoading();
		// Every click starts another thread.
		new Thread(new OrgDetailRetryTask(this)).start();
	}
}
