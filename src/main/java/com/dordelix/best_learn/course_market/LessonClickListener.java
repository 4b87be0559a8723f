/*
 * Opens the detail screen for one lesson from the course and organization search results. It calls
 * NavigationUtils.openCourseOrgDetail with null as the second argument and the lesson as the
 * third.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;

class LessonClickListener implements View.OnClickListener {
	final CourseOrgListSearchActivity activity;
	private final TrainLesson lesson;

	LessonClickListener(CourseOrgListSearchActivity activity, TrainLesson lesson) {
		this.activity = activity;
		this.lesson = lesson;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openCourseOrgDetail(this.activity, null, this.lesson);
	}
}
