/*
 * Grade dialog callback for the package-choose activity. A grade above zero shows loading and asks
 * the presenter to update the grade for the current package id and book type id. Cancelling
 * unchecks the agreement.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.GradeChooseDialog;
import com.dordelix.best_learn.util.ToastUtils;

/** Handles grade selection confirmation. */
class GradeSelectListener implements GradeChooseDialog.GradeChooseListener {
    final ThreeGoodSecretPackageChooseActivity activity;

    GradeSelectListener(ThreeGoodSecretPackageChooseActivity host) {
        activity = host;
    }

    @Override
    public void onSure(Dialog dialog, int grade) {
        // A grade of zero or below counts as no choice, so the dialog stays open and a toast is
        // shown.
        if (grade <= 0) {
            ToastUtils.showToast(activity.context, "请选择您的年级！");
        } else {
            activity.showLoading();
            activity.presenter.updateGrade(grade, activity.coursePackage.getId(), activity.currentBookType.getId());
            dialog.dismiss();
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        activity.uncheckAgreement();
        dialog.dismiss();
    }
}
