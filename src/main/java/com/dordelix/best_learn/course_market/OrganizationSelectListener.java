/*
 * Handles confirm and cancel from the organization-choice dialog for a lesson. The activity's
 * selectionType, set by the good result, habit and attainment listeners (1, 2, 3), picks which map
 * stores the organization under selectedLesson.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.dialog.OrgChooseDialog;
import com.dordelix.best_learn.pojo.OrganizationPackage;
import com.dordelix.best_learn.util.ToastUtils;

class OrganizationSelectListener implements OrgChooseDialog.OrgSelectListener {
    final ThreeGoodCourseChoose2Activity activity;
    OrganizationSelectListener(ThreeGoodCourseChoose2Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onConfirm(Dialog dialog, OrganizationPackage organizationPackage) {
        // A null organization stores nothing and keeps the dialog open, showing a hint toast
        // instead.
        if (organizationPackage != null) {
            // A selectionType outside 1 to 3 stores nothing, but prices are still refreshed and
            // the dialog is dismissed.
            if (activity.selectionType == 1) {
                activity.goodResultSelections.put(activity.selectedLesson, organizationPackage);
            } else if (activity.selectionType == 2) {
                activity.goodHabitSelections.put(activity.selectedLesson, organizationPackage);
            } else if (activity.selectionType == 3) {
                activity.goodAttainmentSelections.put(activity.selectedLesson, organizationPackage);
            }
            // Prices are refreshed after the put, so the new organization is counted.
            activity.refreshPrices();
            dialog.dismiss();
        } else {
            ToastUtils.showToast(activity.getContext(), activity.getContext().getResources().getString(R.string.tip_choose_your_relate_org));
        }
    }
    @Override
    public void onCancel(Dialog dialog) {
        // Cancel reverts the check: the lesson's entry is removed, the select-all box is unchecked
        // and the lesson is dropped for the current type, in that order before dismissing.
        if (activity.selectionType == 1) {
            activity.goodResultSelections.remove(activity.selectedLesson);
        } else if (activity.selectionType == 2) {
            activity.goodHabitSelections.remove(activity.selectedLesson);
        } else if (activity.selectionType == 3) {
            activity.goodAttainmentSelections.remove(activity.selectedLesson);
        }
        activity.uncheckSelectAll();
        activity.removeSelectedLesson(activity.selectionType);
        dialog.dismiss();
    }
}
