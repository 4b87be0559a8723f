/*
 * Receives Alipay payment outcomes for StrengthenClassActivityNew. Every outcome is logged, and
 * only success refreshes the activity's data.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;

class PayResultListener implements AliPayHelper.PayCallback {

    final StrengthenClassActivityNew activity;

    PayResultListener(StrengthenClassActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess(String resultInfo) {
        Log.i(StrengthenClassActivityNew.TAG, "onPaySuccess------>>>" + resultInfo);
        // Reloads through the activity's presenter so the screen reflects the completed payment.
        activity.presenter.refreshAfterPayment();
    }

    @Override
    public void onPayFailure(String resultInfo) {
        // Failure, confirming and check results are only logged, and the screen is left unchanged.
        Log.i(StrengthenClassActivityNew.TAG, "onPayFailure------>>>" + resultInfo);
    }

    @Override
    public void onPayConfirming(String resultInfo) {
        Log.i(StrengthenClassActivityNew.TAG, "onPayConfirmimg------>>>" + resultInfo);

    }

    @Override
    public void onPayCheck(String resultInfo) {
        Log.i(StrengthenClassActivityNew.TAG, "onPayCheck------>>>" + resultInfo);
    }
}
