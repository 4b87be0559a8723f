/*
 * Click listener for one comment row of the CheckParentsEvaluateActivity adapter. On click it
 * opens the course-student detail page for the enroll id of the comment at its stored position,
 * passing "0" and true.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

/**
 *
 * Jump to course and student detail page
 */
class EnrollClickListener implements View.OnClickListener {
	final CheckParentsEvaluateActivity.CourseCommentAdapter holder;
	/**
	 * Index into holder.comments, fixed when the listener is built; it must still be in range when
	 * the click happens.
	 */
	private final int position;

	EnrollClickListener(CheckParentsEvaluateActivity.CourseCommentAdapter courseCommentAdapter, int position) {
		this.holder = courseCommentAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openCourseStudentDetail(holder.activity,
				holder.comments.get(position).getEnrollId(),
				"0", true);
	}
}
