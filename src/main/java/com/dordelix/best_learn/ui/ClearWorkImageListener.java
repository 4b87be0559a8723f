/*
 * Dialog button handler that clears the picture attachment preview and sets pictureFileId to "0",
 * unless the id is empty or already "0".
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * GoodLearningAddCommentActivity 内部类
 */
class ClearWorkImageListener implements DialogInterface.OnClickListener {

	final GoodLearningAddCommentActivity activity;
	
	ClearWorkImageListener(GoodLearningAddCommentActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.attachImage.setImageBitmap(null);
		// Example: an id of "12" becomes "0", while "" and "0" stay unchanged; the preview image
		// is cleared in every case.
		if (!TextUtils.isEmpty(activity.pictureFileId) && !activity.pictureFileId.equals("0")) {
			activity.pictureFileId = "0";
			if (!TextUtils.isEmpty(activity.pictureFileId)) {
			}
		}
	}
}
