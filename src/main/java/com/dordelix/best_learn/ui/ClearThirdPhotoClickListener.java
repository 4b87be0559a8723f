/*
 * Dialog button handler that removes a problem photo from a ThreeGoodGroupCommentActivity by
 * blanking problem1Image and resetting problemFile1.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

class ClearThirdPhotoClickListener implements DialogInterface.OnClickListener {

	final ThreeGoodGroupCommentActivity activity;

	ClearThirdPhotoClickListener(ThreeGoodGroupCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.problem1Image.setImageBitmap(null);
		// A null or empty problemFile1 is left as it is.
		if (!TextUtils.isEmpty(activity.problemFile1)) {
			activity.problemFile1 = "";
			if (TextUtils.isEmpty(activity.problemFile1)) {
			}
		}
	}
}
