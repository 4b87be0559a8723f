/*
 * Closes the dialog passed at construction when the bound view is clicked, leaving the activity
 * itself open.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.view.View;

/** Dismiss dialog. */
class CancelDialogClickListener2 implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

	CancelDialogClickListener2(ThreeGoodLittleManXxxActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final Dialog dialog;

	final ThreeGoodLittleManXxxActivity activity;
}
