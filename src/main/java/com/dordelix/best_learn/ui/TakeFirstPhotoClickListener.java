/*
 * Dialog button handler that starts a photo capture through BitmapUtils2.takePhoto. It keeps the
 * returned path in problemPath1 of ThreeGoodGroupCommentActivity and cancels the dialog.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.BitmapUtils2;

class TakeFirstPhotoClickListener implements DialogInterface.OnClickListener {

	final ThreeGoodGroupCommentActivity activity;

	TakeFirstPhotoClickListener(ThreeGoodGroupCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.problemPath1 = BitmapUtils2.takePhoto(activity);
		dialog.cancel();
	}
}
