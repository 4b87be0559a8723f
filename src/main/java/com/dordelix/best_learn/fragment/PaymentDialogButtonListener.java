/*
 * Handles the order dialog's pay button. Type 1 calls submitPackagePayment and type 2 calls
 * submitBookPayment, both with the amount, the parent's coins, a book id list built from the items
 * and the count read from the dialog. Any other type only dismisses the dialog.
 */
package com.dordelix.best_learn.fragment;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.OrderLessonDialog;

import java.util.List;

class PaymentDialogButtonListener implements OrderLessonDialog.PayListener {
    final PaymentConfirmCallback parent;
    private final int coins;
    private final List items;

    PaymentDialogButtonListener(PaymentConfirmCallback parent, int coins, List items) {
        this.parent = parent;
        this.coins = coins;
        this.items = items;
    }

    @Override
    public void onPay(Dialog dialog, int type, float amount, int count) {
        if (type == 1) {
            // The dialog must be an OrderLessonDialog for this cast; the quantity comes from its
            // getCount rather than the count argument.
            parent.fragment.submitPackagePayment(amount, coins,
                    parent.fragment.buildBookIdList(items), ((OrderLessonDialog) dialog).getCount());
        } else if (type == 2) {
            parent.fragment.submitBookPayment(amount, coins,
                    parent.fragment.buildBookIdList(items), ((OrderLessonDialog) dialog).getCount());
        }
        // The dialog closes after either submission, and also for unknown types.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
