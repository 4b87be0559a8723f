/*
 * Handles the order dialog's pay action. It copies the dialog's invite code into the fragment's
 * categoryCode and stops with a toast if that code is empty. Otherwise it starts payment according
 * to the pay type and closes the dialog.
 */
package com.dordelix.best_learn.fragment;

import android.app.Dialog;
import android.text.TextUtils;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 支付确认监听器
 */
class PayConfirmListener implements OrderLessonDialog.PayListener {
    final PayDialogCallback parent;
    private final String packageIds;

    PayConfirmListener(PayDialogCallback parent, String packageIds) {
        this.parent = parent;
        this.packageIds = packageIds;
    }

    @Override
    public void onPay(Dialog dialog, int payType, float realPay, int realStar) {
        parent.fragment.categoryCode = ((OrderLessonDialog) dialog).getInviteCode();
        
        if (TextUtils.isEmpty(parent.fragment.categoryCode)) {
            ToastUtils.showToast(parent.fragment.getActivity(), "请选择您的推荐机构");
            // Returns before dismissing, so the dialog stays open for the user to pick an
            // organization.
            return;
        }
        
        // Type 1 generates an order number and shows the loading dialog before the request. realPay is
        // sent in cents and rounded, e.g. 12.5 becomes 1250.
        if (payType == 1) {
            String orderNo = parent.fragment.generateOrderNo();
            parent.fragment.orderNo = orderNo;
            parent.fragment.showLoading();
            parent.fragment.requestManager.payWxPackageWithInvite(0, packageIds, realStar,
                    Math.round(100 * realPay), orderNo, parent.fragment.categoryCode, 
                    ((OrderLessonDialog) dialog).getCount(), ThreeGoodPackageFragment2.sPayType);
        } else if (payType == 2) {
            // Type 2 passes realPay to requestPrepayOrder as it is, without the cents conversion;
            // any other type starts no request but still closes the dialog.
            parent.fragment.requestPrepayOrder(realPay, realStar, packageIds, 
                    parent.fragment.categoryCode, ((OrderLessonDialog) dialog).getCount());
        }
        
        // Closes the dialog after either request has been started.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
