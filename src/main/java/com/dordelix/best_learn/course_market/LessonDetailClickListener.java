/*
 * Opens the course-organisation detail page for the lesson bound at construction. It passes null
 * as the organisation argument and the lesson as given.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;

class LessonDetailClickListener implements View.OnClickListener {
    final ThreegoodNewGrowingCourseBigClassifyActivity activity;
    private final TrainLesson lesson;

    LessonDetailClickListener(ThreegoodNewGrowingCourseBigClassifyActivity activity, TrainLesson lesson) {
        this.activity = activity;
        this.lesson = lesson;
    }

    @Override
    public void onClick(View view) {
        NavigationUtils.openCourseOrgDetail(activity, null, lesson);
    }
}
