/*
 * A click dismisses only the AlertDialog given at construction; the clicked view is ignored and no
 * update is started.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the update prompt of the settings screen.
 */
class UpdateCancelListener implements View.OnClickListener {

	private final AlertDialog dialog;

	final DatumActivityNew activity;

	UpdateCancelListener(DatumActivityNew activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
