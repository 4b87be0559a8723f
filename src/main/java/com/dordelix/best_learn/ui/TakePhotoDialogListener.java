/*
 * Dialog button handler that starts photo capture through BitmapUtils2, stores the path it returns
 * in the comment activity's tempAudioPath field, then cancels the dialog.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.BitmapUtils2;

/**
 * GoodLearningAddCommentActivity 内部类
 */
class TakePhotoDialogListener implements DialogInterface.OnClickListener {

	final GoodLearningAddCommentActivity activity;
	
	TakePhotoDialogListener(GoodLearningAddCommentActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.tempAudioPath = BitmapUtils2.takePhoto(activity);
		dialog.cancel();
	}
}
