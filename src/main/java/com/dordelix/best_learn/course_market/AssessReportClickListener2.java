/*
 * Item click handler in the assess report's reinforce list. It opens the course organisation
 * detail with the strength flag set to true, for the lesson id held by the adapter's activity.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class AssessReportClickListener2 implements View.OnClickListener {

	final AssessReportActivity.ReinforceAdapter owner;

	AssessReportClickListener2(AssessReportActivity.ReinforceAdapter reinforceAdapter) {
		owner = reinforceAdapter;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openCourseOrgDetailWithStrength(owner.context,
				owner.activity.lessonId, true);
	}

}
