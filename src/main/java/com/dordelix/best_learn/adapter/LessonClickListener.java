/*
 * Click handler for a lesson sub-row in CourseOrgAdapter. It opens the course detail for the
 * lesson's id through NavigationUtils, using the adapter's context.
 */
package com.dordelix.best_learn.adapter;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonTemp;
import com.dordelix.best_learn.util.NavigationUtils;

class LessonClickListener implements View.OnClickListener {
	final CourseOrgAdapter adapter;
    private final TrainLessonTemp lesson;

    LessonClickListener(CourseOrgAdapter courseOrgAdapter, TrainLessonTemp trainLessonTemp) {
    	this.adapter = courseOrgAdapter;
        this.lesson = trainLessonTemp;
    }

    public void onClick(View v) {
        // Type 10 is the only value that sets the boolean argument to true; every other type
        // passes false.
        if (this.lesson.getType() == 10) {
            NavigationUtils.openCourseOrgDetailWithStrength(this.adapter.context, this.lesson.getId(), true);
        } else {
            NavigationUtils.openCourseOrgDetailWithStrength(this.adapter.context, this.lesson.getId(), false);
        }
    }
}
