/*
 * Records a choice from a list dialog on the activity.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

class GenderChoiceListener implements DialogInterface.OnClickListener {
	final PersonnalInfoActivity activity;
	private final String[] names;

	GenderChoiceListener(PersonnalInfoActivity activity, String[] names) {
		this.activity = activity;
		this.names = names;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Ids are one-based while dialog indices are zero-based, e.g. index 0 stores id 1 and
		// shows names[0].
		this.activity.selectedGradeId = (which + 1);
		this.activity.gradeEdit.setText(this.names[which]);
	}
}
