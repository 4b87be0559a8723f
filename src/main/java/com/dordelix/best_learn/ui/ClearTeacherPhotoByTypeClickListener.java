/*
 * Dialog button handler that clears one of the three graphic slots in a
 * ThreeGoodGroupCommentTeacherActivity, chosen by the activity's currentGraphicIndex. It blanks
 * the matching preview image and resets the matching graphicFile field to an empty string.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

class ClearTeacherPhotoByTypeClickListener implements DialogInterface.OnClickListener {

	final ThreeGoodGroupCommentTeacherActivity activity;

	ClearTeacherPhotoByTypeClickListener(
			ThreeGoodGroupCommentTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes 11, 12 and 13 select slots 1, 2 and 3. Any other value changes nothing, and a
		// null or empty file field is left unchanged.
		if (activity.currentGraphicIndex == 11) {
			activity.graphic1Image.setImageBitmap(null);
			if (!TextUtils.isEmpty(activity.graphicFile1)) {
				activity.graphicFile1 = "";
			}
		} else if (activity.currentGraphicIndex == 12) {
			activity.graphic2Image.setImageBitmap(null);
			if (!TextUtils.isEmpty(activity.graphicFile2)) {
				activity.graphicFile2 = "";
			}
		} else if (activity.currentGraphicIndex == 13) {
			activity.graphic3Image.setImageBitmap(null);
			if (!TextUtils.isEmpty(activity.graphicFile3)) {
				activity.graphicFile3 = "";
			}
		}
	}
}
