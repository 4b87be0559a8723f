package com.dordelix.best_learn.adapter;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonTemp;
import com.dordelix.best_learn.util.NavigationUtils;

class EnrollClickListener implements View.OnClickListener {
	final CourseOrgDialogAdapter owner;
	private final TrainLessonTemp temp;

	EnrollClickListener(CourseOrgDialogAdapter owner2, TrainLessonTemp temp2) {
		this.owner = owner2;
		this.temp = temp2;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openSignInRecordForLesson(owner.context, temp.getEnrollId());
	}
}
