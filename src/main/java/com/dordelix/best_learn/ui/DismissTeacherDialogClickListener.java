/*
 * View click handler that closes the videoDialog held by the ThreeGoodGroupCommentTeacherActivity
 * it was built with.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

class DismissTeacherDialogClickListener implements View.OnClickListener {

	final ThreeGoodGroupCommentTeacherActivity activity;

	DismissTeacherDialogClickListener(
			ThreeGoodGroupCommentTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.videoDialog.dismiss();
	}
}
