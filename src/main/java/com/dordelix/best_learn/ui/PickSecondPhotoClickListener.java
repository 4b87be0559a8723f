/*
 * Dialog button handler for ThreeGoodGroupCommentActivity that starts photo picking through
 * BitmapUtils2.pickPhoto, then cancels the dialog that raised the click.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.BitmapUtils2;

class PickSecondPhotoClickListener implements DialogInterface.OnClickListener {

	final ThreeGoodGroupCommentActivity activity;

	PickSecondPhotoClickListener(ThreeGoodGroupCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		BitmapUtils2.pickPhoto(activity);
		dialog.cancel();
	}
}
