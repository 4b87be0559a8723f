/*
 * Cancel listener tied to a ThreeGoodGroupCommentTeacherActivity. Its onCancel body is empty, so
 * cancelling runs no extra work here.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class TeacherUploadCancelListener implements DialogInterface.OnCancelListener {

	final ThreeGoodGroupCommentTeacherActivity activity;

	TeacherUploadCancelListener(ThreeGoodGroupCommentTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
