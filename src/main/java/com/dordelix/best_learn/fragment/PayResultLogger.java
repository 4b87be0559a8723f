/*
 * Receives Alipay outcomes for CoursePackageFragment2 through AliPayHelper.PayCallback. Every
 * outcome is logged, and only success acts further: it asks the owner's packageService for a red
 * packet, and the fragment handles the answer in onResult.
 */
package com.dordelix.best_learn.fragment;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;

class PayResultLogger implements AliPayHelper.PayCallback {

    final CoursePackageFragment2 owner;

    PayResultLogger(CoursePackageFragment2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPaySuccess(String desc) {
        Log.i("BigDatapackageJoinFragment", "onPaySuccess------>>>" + desc);
        // 获得红包
        owner.packageService.getTypedPacket();
    }

    @Override
    public void onPayFailure(String desc) {
        Log.i("BigDatapackageJoinFragment", "onPayFailure------>>>" + desc);
    }

    @Override
    public void onPayConfirming(String desc) {
        Log.i("BigDatapackageJoinFragment", "onPayConfirmimg------>>>" + desc);
    }

    @Override
    public void onPayCheck(String desc) {
        Log.i("BigDatapackageJoinFragment", "onPayCheck------>>>" + desc);
    }
}
