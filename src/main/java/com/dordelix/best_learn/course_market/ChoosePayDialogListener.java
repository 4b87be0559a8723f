/*
 * Pay callback of the lesson order dialog: pay type 2 passes the amount, star deduction and
 * selection key to the activity's package check, and the dialog is then closed if it is still
 * showing.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.OrderLessonDialog;

class ChoosePayDialogListener implements OrderLessonDialog.PayListener {
    final PayConfirmTask task;
    ChoosePayDialogListener(PayConfirmTask task) {
        this.task = task;
    }
    @Override
    public void onPay(final Dialog dialog, int payType, float realPay, int starDecution) {
        if (payType == 1) {
            int price = (int) (realPay * 100);
        } else if (payType == 2) {
            task.activity.checkPackageName(task.activity.coursePackage, realPay, starDecution, task.activity.buildSelectionKey());
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
