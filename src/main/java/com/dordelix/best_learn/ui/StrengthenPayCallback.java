/*
 * Receives Alipay payment outcomes for the strengthen class screen. Each outcome is logged with
 * its tip text, and only a success also asks the activity's apiRequester to request the typed
 * packet again.
 */
package com.dordelix.best_learn.ui;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;

class StrengthenPayCallback implements AliPayHelper.PayCallback {
    final StrengthenClassActivity owner;

    StrengthenPayCallback(StrengthenClassActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPaySuccess(String tip) {
        Log.i("BigDatapackageJoinFragment", "onPaySuccess------>>>" + tip);
        // Only the success path issues a new request; the failure, confirming and check outcomes
        // stop at the log line.
        owner.apiRequester.getTypedPacket();
    }

    @Override
    public void onPayFailure(String tip) {
        Log.i("BigDatapackageJoinFragment", "onPayFailure------>>>" + tip);
    }

    @Override
    public void onPayConfirming(String tip) {
        Log.i("BigDatapackageJoinFragment", "onPayConfirmimg------>>>" + tip);
    }

    @Override
    public void onPayCheck(String tip) {
        Log.i("BigDatapackageJoinFragment", "onPayCheck------>>>" + tip);
    }
}
