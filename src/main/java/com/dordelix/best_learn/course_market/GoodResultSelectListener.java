/*
 * Reacts to a checkbox in the good-result lesson list. A check shows loading and requests
 * organizations for the lesson's id. An uncheck drops the lesson's stored organization and removes
 * the lesson for selection type 1.
 */
package com.dordelix.best_learn.course_market;

import android.widget.CompoundButton;

import com.dordelix.best_learn.pojo.PackageLesson;
import com.dordelix.best_learn.pojo.TrainLesson;

class GoodResultSelectListener implements ThreeGoodCourseChoose2Activity.LessonAdapter.OnLessonCheckedListener {
    final ThreeGoodCourseChoose2Activity activity;
    GoodResultSelectListener(ThreeGoodCourseChoose2Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onLessonChecked(CompoundButton buttonView, PackageLesson packageLesson,
                                TrainLesson lesson, boolean isChecked) {
        // These fields are set before either branch, so OrganizationSelectListener, which runs
        // later, writes to goodResultSelections for this lesson.
        activity.selectAllCheckBox = buttonView;
        activity.selectedLesson = lesson;
        activity.selectionType = 1; // 好结果
        if (isChecked) {
            activity.showLoading();
            activity.selectedOrgIndex = lesson.getId();
            activity.courseRequest.requestOrganizations(lesson.getId());
        } else {
            if (activity.goodResultSelections.containsKey(lesson)) {
                activity.goodResultSelections.remove(lesson);
            }
            activity.removeSelectedLesson(activity.selectionType);
        }
    }
}
