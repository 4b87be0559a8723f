/*
 * Cancel listener tied to a ThreeGoodGroupCommentActivity. Its onCancel body is empty, so
 * cancelling runs no extra work here.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnCancelListener {

	final ThreeGoodGroupCommentActivity activity;

	UploadCancelListener(ThreeGoodGroupCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
