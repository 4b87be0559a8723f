/*
 * Dialog button handler that starts a photo capture through BitmapUtils2.takePhoto. It keeps the
 * returned path in problemPath of ThreeGoodGroupCommentTeacherActivity and cancels the dialog.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.BitmapUtils2;

class TakeTeacherPhotoClickListener implements DialogInterface.OnClickListener {

	final ThreeGoodGroupCommentTeacherActivity activity;

	TakeTeacherPhotoClickListener(
			ThreeGoodGroupCommentTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.problemPath = BitmapUtils2.takePhoto(activity);
		dialog.cancel();
	}
}
