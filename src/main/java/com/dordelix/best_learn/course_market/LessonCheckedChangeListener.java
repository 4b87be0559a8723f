/*
 * Bridges a lesson checkbox in GoodCourseAdapter to the adapter's OnLessonCheckListener, which
 * TrainLessonCheckListener, TrainLessonCheckListener2 and TrainLessonCheckListener3 implement. It
 * adds the row view and the TrainLesson captured when the row was bound.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.CompoundButton;

import com.dordelix.best_learn.pojo.TrainLesson;

/**
 * LessonCheckedChangeListener - 课程复选框状态变更监听器（GoodCourseAdapter 使用）。
 * <p>
 * 当用户勾选或取消勾选课程复选框时，将回调转发给 {@link ThreeGoodCourseChooseActivity.GoodCourseAdapter.OnLessonCheckListener}，
 * 由具体的监听器（如 TrainLessonCheckListener）处理课程选择逻辑。
 * </p>
 */
class LessonCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ThreeGoodCourseChooseActivity.GoodCourseAdapter listener;
    private final View view;
    private final TrainLesson lesson;

    LessonCheckedChangeListener(ThreeGoodCourseChooseActivity.GoodCourseAdapter listener, View view, TrainLesson lesson) {
        this.listener = listener;
        this.view = view;
        this.lesson = lesson;
    }

    @Override
    public void onCheckedChanged(CompoundButton packageLesson, boolean checked) {
        // With no listener set on the adapter, the toggle is dropped. lessonGroup is read from the
        // adapter at click time rather than at construction.
        if (this.listener.listener != null) {
            // 将课程勾选事件转发给外部监听器，并携带当前分组信息
            this.listener.listener.onCheckedChanged(this.view, packageLesson, this.listener.lessonGroup, this.lesson, checked);
        }
    }

}
