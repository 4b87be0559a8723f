/*
 * Dialog button handler that clears the audio attachment preview in the comment activity and
 * resets audioFileId to an empty string when it holds a value.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * GoodLearningAddCommentActivity 内部类
 */
class ClearHeaderImageListener implements DialogInterface.OnClickListener {

	final GoodLearningAddCommentActivity activity;
	
	ClearHeaderImageListener(GoodLearningAddCommentActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.audioAttachImage.setImageBitmap(null);
		// Only a non-empty id is reset; a null or empty id is left as it is, while the image is
		// cleared either way.
		if (!TextUtils.isEmpty(activity.audioFileId)) {
			activity.audioFileId = "";
			if (!TextUtils.isEmpty(activity.audioFileId)) {
			}
		}
	}
}
