/*
 * List dialog handler for the comment activity: choice 0 opens the attachment options dialog,
 * choice 1 opens a new AudioRecordDialog, and any other index opens nothing.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

/**
 * GoodLearningAddCommentActivity 内部类
 */
class ImageSourceChoiceListener implements DialogInterface.OnClickListener {

	final GoodLearningAddCommentActivity activity;
	
	ImageSourceChoiceListener(GoodLearningAddCommentActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.showAttachOptionDialog();
		} else if (which == 1) {
			activity.new AudioRecordDialog(activity).show();
		}
		// The dialog is dismissed for every choice, including indexes that open nothing.
		dialog.dismiss();
	}
}
