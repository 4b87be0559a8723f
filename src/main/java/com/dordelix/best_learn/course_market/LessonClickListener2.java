/*
 * Click handler for one lesson row that opens the course org detail for that lesson. The lesson is
 * looked up by position in the adapter's list at click time, so the list must still hold that
 * index.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class LessonClickListener2 implements View.OnClickListener {
    final DifcoursesdifelementsActivity.TrainLessonAdapter parent;
    private final int position;

    LessonClickListener2(DifcoursesdifelementsActivity.TrainLessonAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openCourseOrgDetailForLesson(parent.context,
                parent.lessons.get(position).getId(), parent.outer.lessonId,
                true, true);
    }
}
