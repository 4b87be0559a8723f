/*
 * Tracks the dialog's single selected lesson: a tick selects it, and unticking the selected lesson
 * clears the selection to null.
 */
package com.dordelix.best_learn.dialog;

import android.widget.CompoundButton;

import com.dordelix.best_learn.pojo.TrainLesson;

class LessonCheckSelectListener implements OrgChooseDialog.LessonChoiceAdapter.LessonCheckListener {
	final OrgChooseDialog dialog;

	LessonCheckSelectListener(OrgChooseDialog organizationChoiceDialog) {
		this.dialog = organizationChoiceDialog;
	}

	@Override
	public void onItemChecked(CompoundButton buttonView, TrainLesson lesson, boolean isChecked) {
		if (dialog.onSelectedLesson == lesson) {
			if (isChecked) {
				dialog.onSelectedLesson = lesson;
			} else {
				dialog.onSelectedLesson = null;
			}
		} else if (isChecked) {
			dialog.onSelectedLesson = lesson;
		}
		// Restores this box to the user's choice, since LessonCheckedChangeListener first clears
		// every visible box, this one included.
		buttonView.setChecked(isChecked);
	}
}
