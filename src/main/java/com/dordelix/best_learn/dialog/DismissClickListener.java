/*
 * Click handler that calls BitmapUtils2.pickPhoto with the given activity and then dismisses the
 * given dialog; both references are fixed when the listener is built.
 */
package com.dordelix.best_learn.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.dordelix.best_learn.util.BitmapUtils2;

class DismissClickListener implements View.OnClickListener{
	private final Activity activity;
	private final AlertDialog dialog;

	DismissClickListener(Activity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Opens the album through BitmapUtils2 before the dialog is dismissed.
		BitmapUtils2.pickPhoto(activity);
		dialog.dismiss();
	}
	
}
