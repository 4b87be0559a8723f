/*
 * Handles the order dialog's pay button. It reads the invite code from the dialog and shows a
 * toast instead of paying when the code is empty. Otherwise it starts payment by the chosen way
 * and then closes the dialog.
 */
package com.dordelix.best_learn.fragment;

import android.app.Dialog;
import android.text.TextUtils;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.util.ToastUtils;

class PaymentConfirmListener implements OrderLessonDialog.PayListener {

    private final String source;
    final PaymentDialogCallback2 callback;

    PaymentConfirmListener(PaymentDialogCallback2 callback, String source) {
        this.callback = callback;
        this.source = source;
    }

    @Override
    public void onPay(Dialog dialog, int way, float amount, int count) {
        // The dialog's own invite code replaces any code stored by OrganizationPickListener, so
        // the code stored at selection does not decide here. The dialog passed in must be an
        // OrderLessonDialog for the cast to succeed.
        callback.owner.organizationCode = ((OrderLessonDialog) dialog).getInviteCode();
        if (TextUtils.isEmpty(callback.owner.organizationCode)) {
            ToastUtils.showToast(callback.owner.getActivity(), "请选择您的推荐机构");
        } else {
            // Way 1 stores a new order number on the fragment and submits the order with the
            // amount in cents, truncated rather than rounded (12.5 becomes 1250). Way 2 hands the
            // amount to submitPay, and any other way only closes the dialog.
            if (way == 1) {
                String orderNo = callback.owner.generateOrderNo();
                callback.owner.orderNo = orderNo;
                callback.owner.showLoading();
                callback.owner.dataLoader.submitOrder(0, this.source,
                        count, (int) (amount * 100f), orderNo, callback.owner.organizationCode,
                        ((OrderLessonDialog) dialog).getCount(), ThreeGoodPackageFragment.payMode);
            } else if (way == 2) {
                callback.owner.submitPay(amount, 0, this.source, callback.owner.organizationCode,
                        ((OrderLessonDialog) dialog).getCount());
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
