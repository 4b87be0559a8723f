/*
 * Dismisses the AlertDialog given at construction when any view using this listener is clicked.
 * The clicked view itself is ignored.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {

	final HomeFragment owner;
	private final AlertDialog dialog;
	
	DismissDialogClickListener2(HomeFragment owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
