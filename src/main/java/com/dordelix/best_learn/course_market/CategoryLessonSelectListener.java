/*
 * Handles confirm and cancel from the lesson-choice dialog for a product category. The activity's
 * categoryType and selectedCategory pick the map and key to update; SForewordSelectListener sets
 * type 4 and NForewordSelectListener sets type 5 when a category is checked.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.dialog.OrgChooseDialog;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.ToastUtils;

class CategoryLessonSelectListener implements OrgChooseDialog.LessonSelectListener {
    final ThreeGoodCourseChoose2Activity activity;
    CategoryLessonSelectListener(ThreeGoodCourseChoose2Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onConfirm(Dialog dialog, TrainLesson selectedLesson) {
        // A null lesson stores nothing and leaves the dialog open, showing a hint toast instead.
        if (selectedLesson != null) {
            if (activity.categoryType == 4) {
                activity.sForewordSelections.put(activity.selectedCategory, selectedLesson);
            } else if (activity.categoryType == 5) {
                activity.nForewordSelections.put(activity.selectedCategory, selectedLesson);
            }
            // Prices are refreshed only after the map holds the new lesson.
            activity.refreshPrices();
            dialog.dismiss();
        } else {
            ToastUtils.showToast(activity.getContext(), activity.getContext().getResources().getString(R.string.tip_choose_your_relate_product));
        }
    }
    @Override
    public void onCancel(Dialog dialog) {
        // Cancel undoes the check: the category's entry is dropped, the select-all box is
        // unchecked and the category is removed for the current type. A categoryType other than 4
        // or 5 touches no map.
        if (activity.categoryType == 4) {
            activity.sForewordSelections.remove(activity.selectedCategory);
        } else if (activity.categoryType == 5) {
            activity.nForewordSelections.remove(activity.selectedCategory);
        }
        activity.uncheckSelectAll();
        activity.removeSelectedCategory(activity.categoryType);
        dialog.dismiss();
    }
}
