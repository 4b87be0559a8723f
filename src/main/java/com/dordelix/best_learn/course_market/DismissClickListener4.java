/*
 * Closes the given alert dialog when the view it is attached to is clicked. The settings activity
 * reference is stored, but onClick does not use it.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener4 implements View.OnClickListener {

	private final AlertDialog dialog;
	
	final SettingActivity activity;
	
	DismissClickListener4(SettingActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}	
}
