/*
 * Opens the course detail for one lesson of an organisation in the growing-course list. The
 * organisation and lesson are fixed when the adapter builds the row.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;

class GrowingOrgLessonClickListener implements View.OnClickListener {
	private final OrgClasses orgClasses;
	private final TrainLesson lesson;
	final ThreegoodNewGrowingCourseActivity.OrgClassAdapter owner;

	GrowingOrgLessonClickListener(ThreegoodNewGrowingCourseActivity.OrgClassAdapter orgClassAdapter, OrgClasses orgClasses, TrainLesson lesson) {
		this.owner = orgClassAdapter;
		this.orgClasses = orgClasses;
		this.lesson = lesson;
	}

	@Override
	public void onClick(View v) {
		Log.i(owner.tag, "======>>>rl_org click");
		// Its body matches GrowingOrgLessonClickListenerB, so a change in behaviour must be made
		// in both classes.
		NavigationUtils.openCourseOrgDetail(owner.context, orgClasses, lesson);
	}
}
