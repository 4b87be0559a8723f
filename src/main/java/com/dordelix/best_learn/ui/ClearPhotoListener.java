/*
 * Dialog button handler that clears the picture attachment preview in the comment activity and
 * resets pictureFileId to an empty string if it was set.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * GoodLearningAddCommentActivity 内部类
 */
class ClearPhotoListener implements DialogInterface.OnClickListener {

	final GoodLearningAddCommentActivity activity;
	
	ClearPhotoListener(GoodLearningAddCommentActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.attachImage.setImageBitmap(null);
		// A null or empty id skips the reset, so only a real id is overwritten; the image view is
		// cleared regardless.
		if (!TextUtils.isEmpty(activity.pictureFileId)) {
			activity.pictureFileId = "";
			if (!TextUtils.isEmpty(activity.pictureFileId)) {
			}
		}
	}
}
