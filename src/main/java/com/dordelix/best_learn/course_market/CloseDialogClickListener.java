/*
 * Closes a dialog. The click only dismisses the AlertDialog passed in at construction; the home
 * fragment is held but not touched.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

	private final AlertDialog dialog;

	final HomeFragment owner;

	CloseDialogClickListener(HomeFragment homeFragment, AlertDialog listDialog) {
		owner = homeFragment;
		dialog = listDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
