/*
 * Handler for a two-item list dialog in the comment activity: index 0 shows the attachment option
 * dialog, index 1 shows a new AudioRecordDialog, and other indexes open nothing.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

/**
 * GoodLearningAddCommentActivity 内部类
 */
class ImageSourceChoiceListener2 implements DialogInterface.OnClickListener {

	final GoodLearningAddCommentActivity activity;
	
	ImageSourceChoiceListener2(GoodLearningAddCommentActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.showAttachOptionDialog();
		} else if (which == 1) {
			activity.new AudioRecordDialog(activity).show();
		}
		// Dismissal happens after either choice, so the list dialog never stays open behind the
		// next one.
		dialog.dismiss();
	}
}
