/*
 * Opens the course org detail for a single lesson from OrgMoreListActivity, passing null where
 * OrgDetailOrgClickListener passes the activity's orgClasses.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;

class OrgMoreLessonClickListener implements View.OnClickListener {

	final OrgMoreListActivity activity;

	private final TrainLesson lesson;

	OrgMoreLessonClickListener(OrgMoreListActivity activity, TrainLesson trainLesson) {

		this.activity = activity;
		this.lesson = trainLesson;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openCourseOrgDetail(activity, null, lesson);
	}
}
