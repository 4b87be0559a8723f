/*
 * Dialog button handler that opens photo picking through BitmapUtils2 for the comment activity,
 * then cancels the dialog, which also notifies any cancel listener set on it.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.BitmapUtils2;

/**
 * GoodLearningAddCommentActivity 内部类
 */
class PickPhotoDialogListener implements DialogInterface.OnClickListener {

	final GoodLearningAddCommentActivity activity;
	
	PickPhotoDialogListener(GoodLearningAddCommentActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		BitmapUtils2.pickPhoto(activity);
		dialog.cancel();
	}
}
