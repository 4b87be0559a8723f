/*
 * View click handler that closes the warningDialog held by the ThreeGoodGroupCommentActivity it
 * was built with.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {

	final ThreeGoodGroupCommentActivity activity;

	DismissDialogClickListener2(ThreeGoodGroupCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.warningDialog.dismiss();
	}
}
