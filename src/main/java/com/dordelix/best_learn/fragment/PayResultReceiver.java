/*
 * Turns pay result codes into toasts for the owning CoursePackageFragment2. Code 0 shows success
 * and calls onPaySucceeded on the owner's packageService, -1 shows failure and -2 shows
 * cancellation. Any other code is ignored.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 支付结果广播接收
 */
class PayResultReceiver extends WeChatPayReceiver {
    final CoursePackageFragment2 owner;

    PayResultReceiver(CoursePackageFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(String productId, int result) {
        if (result == 0) {
            ToastUtils.showToast(owner.getActivity(), owner.getResources().getString(R.string.tip_pay_successful));
            owner.packageService.onPaySucceeded();
        } else if (result == -1) {
            ToastUtils.showToast(owner.getActivity(), owner.getResources().getString(R.string.tip_pay_failure));
        } else if (result == -2) {
            ToastUtils.showToast(owner.getActivity(), owner.getResources().getString(R.string.tip_pay_cancel));
        }
    }
}
