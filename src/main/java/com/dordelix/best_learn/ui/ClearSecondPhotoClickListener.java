/*
 * Dialog button handler that clears a problem slot of a ThreeGoodGroupCommentActivity by removing
 * the problem2Image preview and resetting problemFile2 to an empty string.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

class ClearSecondPhotoClickListener implements DialogInterface.OnClickListener {

	final ThreeGoodGroupCommentActivity activity;

	ClearSecondPhotoClickListener(ThreeGoodGroupCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.problem2Image.setImageBitmap(null);
		// A null or empty problemFile2 is left as it is.
		if (!TextUtils.isEmpty(activity.problemFile2)) {
			activity.problemFile2 = "";
			if (TextUtils.isEmpty(activity.problemFile2)) {
			}
		}
	}
}
