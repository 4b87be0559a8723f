/*
 * Finishes the activity held by the not-bought dialog listener when the dialog button is pressed.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

/** Finish activity. */
class FinishActivityListener implements DialogInterface.OnClickListener {
	FinishActivityListener(NotBoughtDialogClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.holder.activity.finish();
	}

	final NotBoughtDialogClickListener holder;
}
