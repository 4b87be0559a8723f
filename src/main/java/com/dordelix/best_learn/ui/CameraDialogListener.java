/*
 * Dialog button handler for GoodLearningAddCommentActivity that starts photo capture through
 * BitmapUtils2, stores the path it returns in the activity's tempImagePath field, then cancels the
 * dialog.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.BitmapUtils2;

/**
 * GoodLearningAddCommentActivity 内部类
 */
class CameraDialogListener implements DialogInterface.OnClickListener {

	final GoodLearningAddCommentActivity activity;
	
	CameraDialogListener(GoodLearningAddCommentActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.tempImagePath = BitmapUtils2.takePhoto(activity);
		dialog.cancel();
	}
}
