/*
 * Click listener that dismisses the AlertDialog it was constructed with, whichever view is
 * clicked.
 */
package com.dordelix.best_learn.util;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	private final AlertDialog dialog;

	DialogDismissListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
	}
};
