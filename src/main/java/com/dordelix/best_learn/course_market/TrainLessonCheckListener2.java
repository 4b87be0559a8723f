/*
 * Lesson checkbox handler for group 2. It records the price TextView, checkbox, lesson and
 * currentGroup 2 on the activity for OrganizationPackageDialogListener, which then writes into
 * goodHabitSelection. Checking loads the lesson's organizations unless the group limit applies.
 * Unchecking removes the lesson from goodHabitSelection and the group 2 record.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackageDetail;
import com.dordelix.best_learn.pojo.PackageLesson;
import com.dordelix.best_learn.pojo.TrainLesson;

/**
 * TrainLessonCheckListener2 - 分组 2 课程勾选监听器。
 * <p>
 * 与 {@link TrainLessonCheckListener} 逻辑完全对称，区别仅在于：
 * <ul>
 *   <li>currentGroup 设为 2</li>
 *   <li>操作 {@code goodHabitSelection} 映射表</li>
 * </ul>
 * </p>
 *
 * @see TrainLessonCheckListener
 */
class TrainLessonCheckListener2 implements ThreeGoodCourseChooseActivity.GoodCourseAdapter.OnLessonCheckListener {

    final ThreeGoodCourseChooseActivity activity;
    private final CoursePackageDetail detail;

    TrainLessonCheckListener2(ThreeGoodCourseChooseActivity activity, CoursePackageDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onCheckedChanged(View view, CompoundButton button, final PackageLesson lesson, final TrainLesson trainLesson, boolean isChecked) {
        activity.selected = view == null ? null : (TextView) view.findViewById(R.id.tv_price);
        activity.check = button;
        // The lesson is recorded before the branch, so OrganizationPackageDialogListener keys
        // goodHabitSelection by this lesson.
        activity.selectedTrainLesson = trainLesson;

        // 当前分组为 2
        activity.currentGroup = 2;

        if (isChecked) {
            // DIY mode skips checkGroupLimit for group 2; a true result otherwise means nothing is
            // loaded.
            if (activity.isDiy() || !activity.checkGroupLimit(detail, activity.currentGroup)) {
                activity.showLoading();
                // selectedIndex is updated only when the organization request is actually sent.
                activity.selectedIndex = trainLesson.getId();
                activity.api.loadLessonOrganizations(trainLesson.getId());
            }
        } else {
            if (activity.goodHabitSelection.containsKey(trainLesson)) {
                activity.goodHabitSelection.remove(trainLesson);
            }
            // removeLesson(2) runs even if goodHabitSelection held nothing for this lesson.
            activity.removeLesson(activity.currentGroup);
        }
    }

}
