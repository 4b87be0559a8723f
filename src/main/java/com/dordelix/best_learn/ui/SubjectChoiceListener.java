/*
 * Stores the chosen dialog item as the activity's selected teacher index and shows the teacher
 * name at that index. The value of which must be a valid index into teacherNames.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class SubjectChoiceListener implements DialogInterface.OnClickListener {
	
	final EradicateBlindSpotActivity activity;

	SubjectChoiceListener(EradicateBlindSpotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedTeacherIndex = which;
		activity.teacherView.setText(activity.teacherNames[which]);
	}
}
