/*
 * Dialog button handler that closes the dialog it was clicked in and does nothing else.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final ThreeGoodAppointDatailActivity activity;
	
	DismissDialogClickListener(ThreeGoodAppointDatailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
