/*
 * Lesson picker callbacks for the package-choose activity, keyed by productCategory. categoryType
 * picks the map: 4 for firstGroupLessons and 5 for secondGroupLessons. onConfirm stores the chosen
 * lesson and reprices. onCancel removes the lesson, unchecks the agreement and reports the
 * category type to the activity.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.dialog.OrgChooseDialog;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.ToastUtils;

/** Stores or clears the lesson picked for the current category. */
class LessonSelectListener implements OrgChooseDialog.LessonSelectListener {
    final ThreeGoodSecretPackageChooseActivity activity;

    LessonSelectListener(ThreeGoodSecretPackageChooseActivity host) {
        activity = host;
    }

    @Override
    public void onConfirm(Dialog dialog, TrainLesson lesson) {
        // A null lesson leaves the dialog open and shows a toast. Category types other than 4 and
        // 5 store nothing but still reprice and dismiss.
        if (lesson != null) {
            if (activity.categoryType == 4) {
                activity.firstGroupLessons.put(activity.productCategory, lesson);
            } else if (activity.categoryType == 5) {
                activity.secondGroupLessons.put(activity.productCategory, lesson);
            }
            activity.refreshPrice();
            dialog.dismiss();
        } else {
            ToastUtils.showToast(activity.getContext(),
                    activity.getContext().getResources().getString(R.string.tip_choose_your_relate_product));
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        if (activity.categoryType == 4) {
            activity.firstGroupLessons.remove(activity.productCategory);
        } else if (activity.categoryType == 5) {
            activity.secondGroupLessons.remove(activity.productCategory);
        }
        activity.uncheckAgreement();
        activity.removeSelectedLesson(activity.categoryType);
        dialog.dismiss();
    }
}
