/*
 * Receives Alipay payment outcomes for the package fragment through AliPayHelper's callback. Every
 * outcome is logged with its status string.
 */
package com.dordelix.best_learn.fragment;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;

class PayCallback implements AliPayHelper.PayCallback {

    final ThreeGoodPackageFragment owner;

    PayCallback(ThreeGoodPackageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPaySuccess(String payStatusResult) {
        Log.i("BigDatapackageJoinFragment", "onPaySuccess------>>>" + payStatusResult);
        // Only success asks the data loader to refresh; failure, confirming and check outcomes
        // change no state.
        owner.dataLoader.refreshAfterPay();
    }

    @Override
    public void onPayFailure(String payStatusResult) {
        Log.i("BigDatapackageJoinFragment", "onPayFailure------>>>" + payStatusResult);
    }

    @Override
    public void onPayConfirming(String payStatusResult) {
        Log.i("BigDatapackageJoinFragment", "onPayConfirmimg------>>>" + payStatusResult);
    }

    @Override
    public void onPayCheck(String payStatusResult) {
        Log.i("BigDatapackageJoinFragment", "onPayCheck------>>>" + payStatusResult);
    }
}
