/*
 * Dialog button handler that removes the single problem photo from a
 * ThreeGoodGroupCommentTeacherActivity by blanking problemImage and resetting problemFile to
 * empty.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

class ClearTeacherPhotoClickListener implements DialogInterface.OnClickListener {

	final ThreeGoodGroupCommentTeacherActivity activity;

	ClearTeacherPhotoClickListener(
			ThreeGoodGroupCommentTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.problemImage.setImageBitmap(null);
		// A null or empty problemFile is left as it is.
		if (!TextUtils.isEmpty(activity.problemFile)) {
			activity.problemFile = "";
			if (TextUtils.isEmpty(activity.problemFile)) {
			}
		}
	}
}
