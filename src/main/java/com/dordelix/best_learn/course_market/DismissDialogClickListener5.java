/*
 * Closes the dialog passed at construction when the bound view is clicked; the activity stays
 * open.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.view.View;

/** Dismiss dialog. */
class DismissDialogClickListener5 implements View.OnClickListener {
	DismissDialogClickListener5(ThreeGoodLittleManXxxActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}

	private final Dialog dialog;

	final ThreeGoodLittleManXxxActivity activity;
}
