/*
 * A successful Alipay payment makes the fragment's requestManager fetch a typed red packet. A
 * failed payment does nothing, and the result string is ignored in both cases.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.AliPayHelper;

/**
 * 支付宝支付结果回调：支付成功后获取红包
 */
class AliPayResultHandler implements AliPayHelper.PayCallback {

    final ThreeGoodPackageFragment2 fragment;

    AliPayResultHandler(ThreeGoodPackageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaySuccess(String result) {
        // 获得红包
        fragment.requestManager.getTypedPacket();
    }

    @Override
    public void onPayFailure(String result) {
    }
}
