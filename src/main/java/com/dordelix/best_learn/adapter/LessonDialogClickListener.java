/*
 * Handles lesson-row clicks the same way as the non-dialog adapter, but is bound to
 * CourseOrgDialogAdapter: each tap opens the course detail for the lesson's id with that adapter's
 * context.
 */
package com.dordelix.best_learn.adapter;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonTemp;
import com.dordelix.best_learn.util.NavigationUtils;

class LessonDialogClickListener implements View.OnClickListener {
	final CourseOrgDialogAdapter adapter;
    private final TrainLessonTemp lesson;

    LessonDialogClickListener(CourseOrgDialogAdapter courseOrgDialogAdapter, TrainLessonTemp trainLessonTemp) {
    	this.adapter = courseOrgDialogAdapter;
        this.lesson = trainLessonTemp;
    }

    public void onClick(View v) {
        // Only lesson type 10 passes true as the last argument; all other types pass false.
        if (this.lesson.getType() == 10) {
            NavigationUtils.openCourseOrgDetailWithStrength(this.adapter.context, this.lesson.getId(), true);
        } else {
            NavigationUtils.openCourseOrgDetailWithStrength(this.adapter.context, this.lesson.getId(), false);
        }
    }
}
