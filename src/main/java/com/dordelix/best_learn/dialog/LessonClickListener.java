/*
 * Click listener for a lesson row in OrgChooseDialog's LessonChoiceAdapter: opens the detail
 * screen for the lesson it was built with, using the adapter's context.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;

class LessonClickListener implements View.OnClickListener {
    /**
     * Captured when the row binds, so each row opens its own lesson.
     */
    private final TrainLesson lesson;
    final OrgChooseDialog.LessonChoiceAdapter holder;

    LessonClickListener(OrgChooseDialog.LessonChoiceAdapter lessonChoiceAdapter, TrainLesson lesson) {
        super();
        this.holder = lessonChoiceAdapter;
        this.lesson = lesson;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openActivityDetail(holder.context, lesson);
    }
}
