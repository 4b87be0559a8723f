/*
 * Confirm button handler for the lesson dialog: it hands the registered LessonSelectListener the
 * current selection, which is null when no lesson is ticked.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class LessonConfirmClickListener implements View.OnClickListener {
	final OrgChooseDialog dialog;

	LessonConfirmClickListener(OrgChooseDialog organizationChoiceDialog) {
		this.dialog = organizationChoiceDialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.lessonListener != null) {
			dialog.lessonListener.onConfirm(dialog, dialog.onSelectedLesson);
		}
	}
}
