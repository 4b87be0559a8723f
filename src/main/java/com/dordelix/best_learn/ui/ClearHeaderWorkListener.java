/*
 * Dialog button handler that clears the audio attachment preview and sets audioFileId to "0",
 * unless the id is empty or already "0".
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * GoodLearningAddCommentActivity 内部类
 */
class ClearHeaderWorkListener implements DialogInterface.OnClickListener {

	final GoodLearningAddCommentActivity activity;
	
	ClearHeaderWorkListener(GoodLearningAddCommentActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.audioAttachImage.setImageBitmap(null);
		// Example: an id of "57" becomes "0", while "" and "0" stay unchanged; the preview image
		// is cleared in every case.
		if (!TextUtils.isEmpty(activity.audioFileId) && !activity.audioFileId.equals("0")) {
			activity.audioFileId = "0";
			if (!TextUtils.isEmpty(activity.audioFileId)) {
			}
		}
	}
}
