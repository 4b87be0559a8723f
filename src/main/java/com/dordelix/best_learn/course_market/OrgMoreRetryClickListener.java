/*
 * Retry handler for OrgMoreListActivity. It shows a retry toast, switches the status view to
 * loading, and starts a new thread running an OrgMoreRetryTask built with this listener.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class OrgMoreRetryClickListener implements View.OnClickListener {

	final OrgMoreListActivity activity;

	OrgMoreRetryClickListener(OrgMoreListActivity orgMoreListActivity) {

		this.activity = orgMoreListActivity;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_click_retry_loading));
		activity.statusView.showLoading();
		// Every click starts another thread.
		new Thread(new OrgMoreRetryTask(this)).start();

	}
}
