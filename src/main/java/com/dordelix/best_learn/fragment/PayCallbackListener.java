/*
 * Receives Alipay results for the fragment. Only success acts, by submitting the order and then
 * calling getTypedPacket; failure, confirming and check results are only logged.
 */
package com.dordelix.best_learn.fragment;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;

class PayCallbackListener implements AliPayHelper.PayCallback {
    final GoodTeacherRecommendFragment fragment;

    PayCallbackListener(GoodTeacherRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaySuccess(String message) {
        Log.i("GoodTeacherRecommendFragment", "onPaySuccess------>>>" + message);
        fragment.submitOrder();
        fragment.dataService.getTypedPacket();
    }

    @Override
    public void onPayFailure(String message) {
        Log.i("GoodTeacherRecommendFragment", "onPayFailure------>>>" + message);
    }

    @Override
    public void onPayConfirming(String message) {
        Log.i("GoodTeacherRecommendFragment", "onPayConfirmimg------>>>" + message);
    }

    @Override
    public void onPayCheck(String message) {
        Log.i("GoodTeacherRecommendFragment", "onPayCheck------>>>" + message);
    }
}
