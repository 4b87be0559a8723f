/*
 * Only closes the course detail activity's pay warning dialog, so the enrollment flow stops there.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
	final CourseOrgDetailActivity activity;

	DismissClickListener2(CourseOrgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payWarningDialog.dismiss();
	}
}
