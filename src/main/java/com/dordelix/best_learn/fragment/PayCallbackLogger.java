/*
 * Receives AliPayHelper payment callbacks for CoursePackageFragment and logs each one with its
 * order number. Only success does more: it submits the order and then asks courseApi for the typed
 * packets again.
 */
package com.dordelix.best_learn.fragment;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;

class PayCallbackLogger implements AliPayHelper.PayCallback {
    final CoursePackageFragment owner;

    PayCallbackLogger(CoursePackageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPaySuccess(String orderNo) {
        Log.i("BigDataBookFragment", "onPaySuccess------>>>" + orderNo);
        // The order is submitted before the packet reload. The failure, confirming and check
        // callbacks only log.
        owner.submitOrder();
        owner.courseApi.getTypedPacket();
    }

    @Override
    public void onPayFailure(String orderNo) {
        Log.i("BigDataBookFragment", "onPayFailure------>>>" + orderNo);
    }

    @Override
    public void onPayConfirming(String orderNo) {
        Log.i("BigDataBookFragment", "onPayConfirmimg------>>>" + orderNo);
    }

    @Override
    public void onPayCheck(String orderNo) {
        Log.i("BigDataBookFragment", "onPayCheck------>>>" + orderNo);
    }
}
