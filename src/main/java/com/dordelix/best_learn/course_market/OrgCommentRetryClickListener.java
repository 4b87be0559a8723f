/*
 * Retry handler for OrgCommentListActivity. It shows a retry toast, switches the status view to
 * loading, and starts a new thread running an OrgCommentRetryTask built with this listener.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class OrgCommentRetryClickListener implements View.OnClickListener {

	final OrgCommentListActivity activity;

	OrgCommentRetryClickListener(OrgCommentListActivity orgCommentListActivity) {

		this.activity = orgCommentListActivity;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_click_retry_loading));
		activity.statusView.showLoading();
		// Every click starts another thread.
		new Thread(new OrgCommentRetryTask(this)).start();

	}
}
