/*
 * Opens the sign-in record for one lesson, using the owning adapter's context and the lesson's
 * enrolment id.
 */
package com.dordelix.best_learn.adapter;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonTemp;
import com.dordelix.best_learn.util.NavigationUtils;

class EnrollClickListener implements View.OnClickListener {
	final CourseOrgDialogAdapter owner;
	private final TrainLessonTemp temp;

	EnrollClickListener(CourseOrgDialogAdapter owner, TrainLessonTemp temp) {
		this.owner = owner;
		this.temp = temp;
	}

	@Override
	public void onClick(View v) {
		// Reads temp.getEnrollId() at click time, not when the listener was built.
		NavigationUtils.openSignInRecordForLesson(owner.context, temp.getEnrollId());
	}
}
