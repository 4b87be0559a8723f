/*
 * WeChat pay result receiver for the strengthen class screen. It maps errCode to a toast and, on
 * success, calls getTypedPacket on the activity's apiRequester, as the Alipay callback does.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.ToastUtils;

class StrengthenWeChatPayReceiver extends WeChatPayReceiver {
    final StrengthenClassActivity owner;

    StrengthenWeChatPayReceiver(StrengthenClassActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPayResult(String respCode, int errCode) {
        // 0: success, -1: failure, -2: cancelled by the user
        if (errCode == 0) {
            ToastUtils.showToast(owner, owner.getResources().getString(R.string.tip_pay_successful));
            // The toast comes first, then the request, so the user sees the payment result before
            // the new data arrives.
            owner.apiRequester.getTypedPacket();
        } else if (errCode == -1) {
            ToastUtils.showToast(owner, owner.getResources().getString(R.string.tip_pay_failure));
        } else if (errCode == -2) {
            // Codes other than 0, -1 and -2 fall through every branch and show no toast.
            ToastUtils.showToast(owner, owner.getResources().getString(R.string.tip_pay_cancel));
        }
    }
}
