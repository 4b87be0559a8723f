/*
 * Lesson checkbox handler for group 1. It records the row's price TextView, the checkbox, the
 * lesson and currentGroup 1 on the activity. OrganizationPackageDialogListener later uses these to
 * store the chosen package in goodResultSelection, or to undo the row on cancel. Checking loads
 * the lesson's organizations unless the group limit blocks it; unchecking drops the lesson from
 * goodResultSelection and removes the group 1 record.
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
 * TrainLessonCheckListener - 分组 1 课程勾选监听器。
 * <p>
 * 当用户勾选某个课程的复选框时触发。
 * 核心逻辑分为勾选和取消两种情况：
 * <ul>
 *   <li><b>勾选：</b>检查是否满足分组数量限制，若未超限则加载该课程的组织数据</li>
 *   <li><b>取消勾选：</b>从 {@code goodResultSelection} 映射中移除，并移除对应的课程数据</li>
 * </ul>
 * </p>
 *
 * @see ThreeGoodCourseChooseActivity#goodResultSelection
 */
class TrainLessonCheckListener implements ThreeGoodCourseChooseActivity.GoodCourseAdapter.OnLessonCheckListener {

    /** 外部类引用 */
    final ThreeGoodCourseChooseActivity activity;
    private final CoursePackageDetail detail;

    TrainLessonCheckListener(ThreeGoodCourseChooseActivity activity, CoursePackageDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onCheckedChanged(View view, CompoundButton button, final PackageLesson lesson, final TrainLesson trainLesson, boolean isChecked) {
        // 获取显示名称的 TextView
        activity.selected = view == null ? null : (TextView) view.findViewById(R.id.tv_price);
        activity.check = button;
        // selectedTrainLesson is replaced on uncheck too, and before the limit check, so it names
        // the most recently toggled lesson.
        activity.selectedTrainLesson = trainLesson;

        // 当前分组为 1
        activity.currentGroup = 1;

        // DIY mode skips checkGroupLimit. Otherwise, a true result stops here without loading
        // organizations.
        if (isChecked) {
            // 勾选操作
            if (activity.isDiy() || !activity.checkGroupLimit(detail, activity.currentGroup)) {
                // 检查未超限，加载该课程的组织数据
                activity.showLoading();
                // selectedIndex gets the lesson id only on this path, before the organization
                // request is sent.
                activity.selectedIndex = trainLesson.getId();
                activity.api.loadLessonOrganizations(trainLesson.getId());
            }
        } else {
            // 取消勾选操作：移除选课记录
            if (activity.goodResultSelection.containsKey(trainLesson)) {
                activity.goodResultSelection.remove(trainLesson);
            }
            // removeLesson runs even when the lesson had no stored package.
            activity.removeLesson(activity.currentGroup);
        }
    }

}
