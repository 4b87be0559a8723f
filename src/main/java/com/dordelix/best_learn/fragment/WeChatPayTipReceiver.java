/*
 * Turns a WeChat payment result code into a toast on the fragment's activity. Code 0 shows success
 * and refreshes data through the loader, -1 shows failure and -2 shows cancellation.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 用于接收微信支付的结果
 *
 */
class WeChatPayTipReceiver extends WeChatPayReceiver {

    final ThreeGoodPackageFragment owner;

    WeChatPayTipReceiver(ThreeGoodPackageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(String outTradeNo, int errCode) {
        // Any other code shows no toast and triggers no refresh.
        if (errCode == 0) {
            ToastUtils.showToast(owner.getActivity(), owner.getResources().getString(R.string.tip_pay_successful));
            owner.dataLoader.refreshAfterPay();
        } else if (errCode == -1) {
            ToastUtils.showToast(owner.getActivity(), owner.getResources().getString(R.string.tip_pay_failure));
        } else if (errCode == -2) {
            ToastUtils.showToast(owner.getActivity(), owner.getResources().getString(R.string.tip_pay_cancel));
        }
    }
}
