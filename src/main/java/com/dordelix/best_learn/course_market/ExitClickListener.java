/*
 * Closes the given dialog and then finishes the activity.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final PersonnalInfoActivity activity;
	private final AlertDialog dialog;

	ExitClickListener(PersonnalInfoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		// The dialog is dismissed before finish() so it is closed before its owning activity goes
		// away.
		this.dialog.dismiss();
		this.activity.finish();
	}
}
