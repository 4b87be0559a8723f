/*
 * Opens the course organisation detail for the TrainLesson captured at construction. It passes the
 * fragment's activity, null as the second argument and the lesson as the third.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;

class TrainLessonClickListener implements View.OnClickListener {

	private final TrainLesson lesson;

	final HomeFragment owner;
	
	TrainLessonClickListener(HomeFragment owner, TrainLesson lesson) {
		this.owner = owner;
		this.lesson = lesson;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openCourseOrgDetail(owner.getActivity(),
				null, lesson);
	}

}
