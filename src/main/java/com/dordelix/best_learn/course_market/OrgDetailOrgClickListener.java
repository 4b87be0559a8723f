/*
 * Click handler for one lesson row in OrgDetailActivity's LessonAdapter. It logs the click and
 * opens the course org detail for that lesson together with the activity's orgClasses.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;

class OrgDetailOrgClickListener implements View.OnClickListener {

	private final TrainLesson lesson;
	final OrgDetailActivity.LessonAdapter owner;

	OrgDetailOrgClickListener(OrgDetailActivity.LessonAdapter lessonAdapter, TrainLesson lesson) {

		this.owner = lessonAdapter;
		this.lesson = lesson;
	}

	@Override
	public void onClick(View v) {
		Log.i(OrgDetailActivity.TAG, "======>>>rl_org click");
		// orgClasses is read from the activity at click time, not when the listener was built.
		NavigationUtils.openCourseOrgDetail(owner.context, owner.activity.orgClasses, this.lesson);
	}
}
