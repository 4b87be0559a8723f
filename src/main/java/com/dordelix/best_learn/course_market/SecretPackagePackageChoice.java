/*
 * Receives the pay choice from OrderLessonDialog and turns it into an order for one package. The
 * activity joins the book ids of the chosen package list, and the quantity is read from the dialog
 * itself.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.CoursePackage;

import java.util.List;

/** Submits the package order with the chosen payment type. */
class SecretPackagePackageChoice implements OrderLessonDialog.PayListener {
    final SecretPackageChooseListener owner;
    private final CoursePackage coursePackage;
    private final List packages;

    SecretPackagePackageChoice(SecretPackageChooseListener listener, CoursePackage pkg, List packageList) {
        owner = listener;
        coursePackage = pkg;
        packages = packageList;
    }

    @Override
    public void onPay(Dialog dialog, int payType, float amount, int starDeduction) {
        // Pay type 1 submits a discount order and pay type 2 a course order. Any other type
        // submits nothing, but the dialog is still dismissed below.
        if (payType == 1) {
            int discount = Math.round(100 * amount);
            owner.activity.submitDiscountOrder(coursePackage, amount, starDeduction,
                    owner.activity.joinBookIds(packages), ((OrderLessonDialog) dialog).getCount());
        } else if (payType == 2) {
            owner.activity.submitCourseOrder(coursePackage, amount, starDeduction,
                    owner.activity.joinBookIds(packages), ((OrderLessonDialog) dialog).getCount());
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
