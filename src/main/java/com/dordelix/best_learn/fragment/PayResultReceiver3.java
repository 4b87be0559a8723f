/*
 * Receives WeChat pay results for CoursePackageFragment and shows a toast matching the error code.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.ToastUtils;

class PayResultReceiver3 extends WeChatPayReceiver {
    final CoursePackageFragment owner;

    PayResultReceiver3(CoursePackageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(String outTradeNo, int errorCode) {
        // Code 0 counts as success and, like the Alipay callback, submits the order and then
        // reloads packets. Codes -1 and -2 show the failure and cancel tips, and any other code
        // does nothing.
        if (errorCode == 0) {
            ToastUtils.showToast(owner.getActivity(), owner.getResources().getString(R.string.tip_pay_successful));
            owner.submitOrder();
            owner.courseApi.getTypedPacket();
        } else if (errorCode == -1) {
            ToastUtils.showToast(owner.getActivity(), owner.getResources().getString(R.string.tip_pay_failure));
        } else if (errorCode == -2) {
            ToastUtils.showToast(owner.getActivity(), owner.getResources().getString(R.string.tip_pay_cancel));
        }
    }
}
