/*
 * Clears the picture in whichever of the three image slots the activity marked as selected in
 * slotType.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;
import android.text.TextUtils;

/** Clear image for the selected slot. */
class ClearImageDialogListener2 implements DialogInterface.OnClickListener {
	ClearImageDialogListener2(AssignmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Slot values 1 to 3 map to graphicImage1 to graphicImage3; any other value leaves every
		// image untouched.
		if (activity.slotType == 1) {
			activity.graphicImage1.setImageBitmap(null);
			// outPic and outUrl are single shared fields, so clearing any slot wipes them, but
			// only when outPic currently holds a value.
			if (!TextUtils.isEmpty(activity.outPic)) {
				activity.outPic = "";
				activity.outUrl = "";
			}
		} else if (activity.slotType == 2) {
			activity.graphicImage2.setImageBitmap(null);
			if (!TextUtils.isEmpty(activity.outPic)) {
				activity.outPic = "";
				activity.outUrl = "";
			}
		} else if (activity.slotType == 3) {
			activity.graphicImage3.setImageBitmap(null);
			if (!TextUtils.isEmpty(activity.outPic)) {
				activity.outPic = "";
				activity.outUrl = "";
			}
		}
	}

	final AssignmentActivity activity;
}
