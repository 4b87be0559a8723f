/*
 * Handles the pay action of the order dialog. The handler reads the dialog's invite code into the
 * owner's channelCode and shows a toast if it is empty, leaving the dialog open. Otherwise, mode 1
 * stores a new out-trade number on the owner, shows loading and calls payWxPackageWithInvite, and
 * mode 2 calls submitPayOrder. Any other mode sends nothing, but the dialog is still dismissed.
 */
package com.dordelix.best_learn.fragment;

import android.app.Dialog;
import android.text.TextUtils;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.util.ToastUtils;

class OrganizationChoiceListener implements OrderLessonDialog.PayListener {

    final PaymentDialogCallback parent;
    private final String categoryId;

    OrganizationChoiceListener(PaymentDialogCallback paymentDialogCallback, String categoryId) {
        this.parent = paymentDialogCallback;
        this.categoryId = categoryId;
    }

    @Override
    public void onPay(Dialog dialog, int payMode, float amount, int count) {
        // The dialog must be an OrderLessonDialog or the cast throws. Each press replaces
        // channelCode, including any value set by OrganizationNameListener.
        parent.owner.channelCode = ((OrderLessonDialog) dialog).getInviteCode();
        if (TextUtils.isEmpty(parent.owner.channelCode)) {
            ToastUtils.showToast(parent.owner.getActivity(), "请选择您的推荐机构");
        } else {
            if (payMode == 1) {
                String outTradeNo = parent.owner.generateOutTradeNo();
                parent.owner.outTradeNo = outTradeNo;
                parent.owner.showLoading();
                // The amount is sent in hundredths, e.g. 12.5 becomes 1250, rounded to the nearest
                // cent.
                parent.owner.packageService.payWxPackageWithInvite(0, categoryId, count,
                        Math.round(amount * 100), outTradeNo, parent.owner.channelCode, ((OrderLessonDialog) dialog)
                                .getCount(), CoursePackageFragment2.orderType);
            } else if (payMode == 2) {
                parent.owner.submitPayOrder(amount, 0, categoryId, parent.owner.channelCode,
                        ((OrderLessonDialog) dialog).getCount());
            }
            // Dismissal happens only after a non-empty code, so the user can retry after the
            // toast.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
