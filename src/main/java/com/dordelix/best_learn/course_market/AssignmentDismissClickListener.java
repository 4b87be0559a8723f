/*
 * Click handler whose only effect is closing the AssignmentActivity's warning dialog;
 * AssignmentPublishClickListener does the same dismiss and then goes on to publish.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

/**
 * 作业
 */
class AssignmentDismissClickListener implements View.OnClickListener {

	final AssignmentActivity activity;

	AssignmentDismissClickListener(AssignmentActivity assignmentActivity) {
		this.activity = assignmentActivity;
	}

	@Override
	public void onClick(View v) {
		activity.warningDialog.dismiss();

	}
}
