/*
 * A click builds an UpdateManager for the activity with the stored UpdateInfo, attaches the
 * activity's callback as its listener and starts the check, then closes the prompt.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

import com.dordelix.best_learn.UpdateManager;
import com.dordelix.best_learn.pojo.UpdateInfo;

/**
 * Starts the update download with the settings screen's callback, then closes the prompt.
 */
class UpdateConfirmListener implements View.OnClickListener {

	private final UpdateInfo info;
	private final AlertDialog dialog;

	final DatumActivityNew activity;

	UpdateConfirmListener(DatumActivityNew activity, UpdateInfo info, AlertDialog dialog) {
		this.activity = activity;
		this.info = info;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A null info skips the update entirely, but the dialog is still dismissed below.
		if (info != null) {
			new UpdateManager.Builder()
					.setActivity(activity)
					.setUpdateInfo(info)
					.build()
					.setListener(activity.callback)
					.startCheck();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
