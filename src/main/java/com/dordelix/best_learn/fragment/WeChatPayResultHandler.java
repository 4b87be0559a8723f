/*
 * Turns a pay result passed to the receiver into a toast, reading the fragment's activity and
 * resources at the time the result arrives. On success it also asks the fragment's requestManager
 * for the typed packet.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 微信支付结果广播接收
 */
class WeChatPayResultHandler extends WeChatPayReceiver {

    final ThreeGoodPackageFragment2 fragment;

    WeChatPayResultHandler(ThreeGoodPackageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPayResult(String payType, int result) {
        // Codes are 0 for success, -1 for failure and -2 for cancel; any other code shows nothing.
        if (result == 0) {
            ToastUtils.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.tip_pay_successful));
            // 获得红包
            fragment.requestManager.getTypedPacket();
        } else if (result == -1) {
            ToastUtils.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.tip_pay_failure));
        } else if (result == -2) {
            ToastUtils.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.tip_pay_cancel));
        }
    }
}
