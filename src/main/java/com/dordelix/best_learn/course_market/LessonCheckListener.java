/*
 * Forwards a lesson checkbox's state change to the adapter's OnLessonCheckedListener. It adds the
 * adapter's packageLesson and the lesson bound at construction, so the activity's select listeners
 * receive the lesson the row shows.
 */
package com.dordelix.best_learn.course_market;

import android.widget.CompoundButton;

import com.dordelix.best_learn.pojo.TrainLesson;

class LessonCheckListener implements CompoundButton.OnCheckedChangeListener {final ThreeGoodCourseChoose2Activity.LessonAdapter adapter;
    private final TrainLesson lesson;
    LessonCheckListener(ThreeGoodCourseChoose2Activity.LessonAdapter adapter, TrainLesson lesson) {
        this.adapter = adapter;
        this.lesson = lesson;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no listener set, the change is dropped.
        if (adapter.listener != null) {
            adapter.listener.onLessonChecked(buttonView, adapter.packageLesson, lesson, isChecked);
        }
    }
}
