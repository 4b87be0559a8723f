/*
 * Handles a pick in the course-type dialog: stores the chosen type on the activity and shows that
 * type's label.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class AddCourseDialogClickListener implements DialogInterface.OnClickListener {
	final AddCourseActivity activity;
	
	AddCourseDialogClickListener(AddCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Type codes are one-based, so dialog item 0 becomes type 1.
		activity.courseType = which + 1;

		activity.courseTypeText.setText(activity.courseTypes[which]);
	}

}
