/*
 * Click handler for the sign-record area of a lesson sub-row in CourseOrgAdapter. It opens the
 * sign-in record for the lesson's enrollment id, not its lesson id, using the adapter's context.
 */
package com.dordelix.best_learn.adapter;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonTemp;
import com.dordelix.best_learn.util.NavigationUtils;

class LessonEnrollClickListener implements View.OnClickListener {
	final CourseOrgAdapter adapter;
    private final TrainLessonTemp lesson;

    LessonEnrollClickListener(CourseOrgAdapter courseOrgAdapter, TrainLessonTemp trainLessonTemp) {
    	this.adapter = courseOrgAdapter;
        this.lesson = trainLessonTemp;
    }

    public void onClick(View v) {
        NavigationUtils.openSignInRecordForLesson(this.adapter.context, this.lesson.getEnrollId());
    }
}
