/*
 * Reacts to WeChat Pay results for the fragment. Code 0 shows a success toast, submits the order
 * and calls getTypedPacket. Code -1 shows a failure toast and -2 a cancel toast, while any other
 * code is ignored.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.ToastUtils;

class PayResultReceiver2 extends WeChatPayReceiver {
    final GoodTeacherRecommendFragment fragment;

    PayResultReceiver2(GoodTeacherRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPayResult(String orderId, int code) {
        if (code == 0) {
            ToastUtils.showToast(fragment.getActivity(),
                    fragment.getResources().getString(R.string.tip_pay_successful));
            fragment.submitOrder();
            fragment.dataService.getTypedPacket();
        } else if (code == -1) {
            ToastUtils.showToast(fragment.getActivity(),
                    fragment.getResources().getString(R.string.tip_pay_failure));
        } else if (code == -2) {
            ToastUtils.showToast(fragment.getActivity(),
                    fragment.getResources().getString(R.string.tip_pay_cancel));
        }
    }
}
