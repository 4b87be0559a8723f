/*
 * Turns the pay choice of an OrderLessonDialog into an order for the item at position. It reaches
 * the fragment through the enclosing listener's owner, which also builds the book ids from the
 * items list.
 */
package com.dordelix.best_learn.fragment;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.OrderLessonDialog;

import java.util.List;

class PaymentDialogListener2 implements OrderLessonDialog.PayListener {
    final PaymentDialogListener owner;
    private final int position;
    private final List items;

    PaymentDialogListener2(PaymentDialogListener owner, int position, List items) {
        this.owner = owner;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onPay(Dialog dialog, int packageType, float ratio, int irceType) {
        // Type 1 orders by ratio and type 2 by amount, and both pass the same float. Other types
        // order nothing, but the dialog is still closed.
        if (packageType == 1) {
            owner.owner.submitOrderByRatio(ratio, position, owner.owner.buildBookIds(items), ((OrderLessonDialog) dialog).getCount());
        } else if (packageType == 2) {
            owner.owner.submitOrderByAmount(ratio, position, owner.owner.buildBookIds(items), ((OrderLessonDialog) dialog).getCount());
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
