/*
 * Closes the pay warning dialog and then calls initDeviceInfo, the same step UserInfoCallback
 * takes for a paid lesson when no warning is needed.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class DismissAndLoadListener implements View.OnClickListener {
	final CourseOrgDetailActivity activity;

	DismissAndLoadListener(CourseOrgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payWarningDialog.dismiss();
		activity.initDeviceInfo();
	}
}
