/*
 * Dialog button handler that starts a photo capture through BitmapUtils2.takePhoto. It stores the
 * returned path in the graphicPath field picked by ThreeGoodGroupCommentTeacherActivity's
 * currentGraphicIndex.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.BitmapUtils2;

class TakeTeacherPhotoByTypeClickListener implements DialogInterface.OnClickListener {

	final ThreeGoodGroupCommentTeacherActivity activity;

	TakeTeacherPhotoByTypeClickListener(
			ThreeGoodGroupCommentTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// For an index other than 11, 12 or 13, no photo is taken and the dialog stays open.
		if (activity.currentGraphicIndex == 11) {
			activity.graphicPath1 = BitmapUtils2.takePhoto(activity);
			dialog.cancel();
		} else if (activity.currentGraphicIndex == 12) {
			activity.graphicPath2 = BitmapUtils2.takePhoto(activity);
			dialog.cancel();
		} else if (activity.currentGraphicIndex == 13) {
			activity.graphicPath3 = BitmapUtils2.takePhoto(activity);
			dialog.cancel();
		}
	}
}
