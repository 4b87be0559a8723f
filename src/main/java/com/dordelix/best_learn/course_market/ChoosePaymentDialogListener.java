/*
 * Pay listener for the order dialog that ChoosePaymentUserListener opens, reaching the activity
 * through that owner. onPay submits the package with the price, the coin count, the activity's
 * selected ids and the dialog's count, then dismisses the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.OrderLessonDialog;

/** Submits package payment. */
class ChoosePaymentDialogListener implements OrderLessonDialog.PayListener {
    final ChoosePaymentUserListener outer;

    ChoosePaymentDialogListener(ChoosePaymentUserListener owner) {
        outer = owner;
    }

    @Override
    public void onPay(Dialog dialog, int payType, float price, int coinCount) {
        // payType 1 goes to submitPackageRatePayment and 2 to submitPackagePayment; any other type
        // submits nothing, but the dialog is still dismissed.
        if (payType == 1) {
            int rate = (int) (100 * price);
            outer.activity.submitPackageRatePayment(outer.activity.coursePackage, price, coinCount,
                    outer.activity.buildSelectedIds(), ((OrderLessonDialog) dialog).getCount());
        } else if (payType == 2) {
            outer.activity.submitPackagePayment(outer.activity.coursePackage, price, coinCount,
                    outer.activity.buildSelectedIds(), ((OrderLessonDialog) dialog).getCount());
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
