/*
 * Lesson checkbox handler for group 3. It records the price TextView, checkbox, lesson and
 * currentGroup 3 on the activity for OrganizationPackageDialogListener, which then writes into
 * goodAttainmentSelection. Checking loads organizations unless the group limit blocks it.
 * Unchecking removes the lesson from goodAttainmentSelection and the group 3 record.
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
 * TrainLessonCheckListener3 - 分组 3 课程勾选监听器。
 * <p>
 * 与 {@link TrainLessonCheckListener} 逻辑完全对称，区别仅在于：
 * <ul>
 *   <li>currentGroup 设为 3</li>
 *   <li>操作 {@code goodAttainmentSelection} 映射表</li>
 * </ul>
 * </p>
 *
 * @see TrainLessonCheckListener
 */
class TrainLessonCheckListener3 implements ThreeGoodCourseChooseActivity.GoodCourseAdapter.OnLessonCheckListener {

    final ThreeGoodCourseChooseActivity activity;
    private final CoursePackageDetail detail;

    TrainLessonCheckListener3(ThreeGoodCourseChooseActivity activity, CoursePackageDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onCheckedChanged(View view, CompoundButton button, final PackageLesson lesson, final TrainLesson trainLesson, boolean isChecked) {
        activity.selected = view == null ? null : (TextView) view.findViewById(R.id.tv_price);
        activity.check = button;
        // The lesson is recorded before the branch, so a later organization choice is keyed by it
        // in goodAttainmentSelection.
        activity.selectedTrainLesson = trainLesson;

        // 当前分组为 3
        activity.currentGroup = 3;

        if (isChecked) {
            // DIY mode skips checkGroupLimit for group 3; otherwise a true result stops the load.
            if (activity.isDiy() || !activity.checkGroupLimit(detail, activity.currentGroup)) {
                activity.showLoading();
                // selectedIndex changes only when the organization request is sent.
                activity.selectedIndex = trainLesson.getId();
                activity.api.loadLessonOrganizations(trainLesson.getId());
            }
        } else {
            if (activity.goodAttainmentSelection.containsKey(trainLesson)) {
                activity.goodAttainmentSelection.remove(trainLesson);
            }
            // removeLesson(3) runs whether or not a package had been stored for the lesson.
            activity.removeLesson(activity.currentGroup);
        }
    }

}
