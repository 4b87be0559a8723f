/*
 * Opens the course detail for one lesson of an organisation in the course list. The organisation
 * and lesson are bound when the adapter builds the row.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;

class OrgLessonClickListenerB implements View.OnClickListener {

	private final OrgClasses orgClasses;
	private final TrainLesson lesson;

	final ThreeGoodgGrowingCourseActivity.CourseOrgAdapter owner;

	OrgLessonClickListenerB(ThreeGoodgGrowingCourseActivity.CourseOrgAdapter owner, OrgClasses orgClasses, TrainLesson lesson) {
		this.owner = owner;
		this.orgClasses = orgClasses;
		this.lesson = lesson;
	}

	@Override
	public void onClick(View v) {
		Log.i(ThreeGoodgGrowingCourseActivity.TAG, "======>>>rl_org click");
		// Its body matches OrgLessonClickListener, so a change in behaviour must be made in both
		// classes.
		NavigationUtils.openCourseOrgDetail(owner.context, orgClasses, lesson);
	}
}
