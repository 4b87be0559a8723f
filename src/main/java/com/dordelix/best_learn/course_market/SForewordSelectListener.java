/*
 * Reacts to a checkbox in the S foreword category list. A check shows loading and requests the
 * category's lessons for the activity's typeId. An uncheck drops the category's stored lesson and
 * removes the category for type 4.
 */
package com.dordelix.best_learn.course_market;

import android.widget.CompoundButton;

import com.dordelix.best_learn.pojo.PackageLesson;
import com.dordelix.best_learn.pojo.ProductCategory;

class SForewordSelectListener implements ThreeGoodCourseChoose2Activity.ProductCategoryAdapter.OnCategoryCheckedListener {
    final ThreeGoodCourseChoose2Activity activity;
    SForewordSelectListener(ThreeGoodCourseChoose2Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onCategoryChecked(CompoundButton buttonView, PackageLesson packageLesson,
                                  ProductCategory category, boolean isChecked) {
        // These fields are set before either branch, so CategoryLessonSelectListener, which runs
        // later, stores or clears the lesson under this category in sForewordSelections.
        activity.selectAllCheckBox = buttonView;
        activity.selectedCategory = category;
        activity.categoryType = 4;
        if (isChecked) {
            activity.showLoading();
            activity.courseRequest.requestCategoryLessons(category.getId(), activity.typeId);
        } else {
            if (activity.sForewordSelections.containsKey(category)) {
                activity.sForewordSelections.remove(category);
            }
            activity.removeSelectedCategory(activity.categoryType);
        }
    }
}
