/*
 * Cancel button handler for the lesson-choosing dialog: it forwards the click to the registered
 * LessonSelectListener and does nothing if none is set.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class LessonCancelClickListener implements View.OnClickListener {
	final OrgChooseDialog dialog;

	LessonCancelClickListener(OrgChooseDialog organizationChoiceDialog) {
		this.dialog = organizationChoiceDialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.lessonListener != null) {
			dialog.lessonListener.onCancel(dialog);
		}
	}
}
