/*
 * Receives Alipay payment outcomes for the ThreeGoodLittleManXxxActivity screen. Only success
 * changes anything: it reloads order info and refreshes the course API. Failure, confirming and
 * check results are only logged under the activity's TAG.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;

class LittleManPayCallback implements AliPayHelper.PayCallback {
    final ThreeGoodLittleManXxxActivity activity;

    LittleManPayCallback(ThreeGoodLittleManXxxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess(String resultInfo) {
        Log.i(ThreeGoodLittleManXxxActivity.TAG, "onPaySuccess------>>>" + resultInfo);
        this.activity.requestOrderInfo();
        this.activity.courseApi.refresh();
    }

    @Override
    public void onPayFailure(String resultInfo) {
        // Failure shows no toast and changes no state; the result string goes only to the log.
        Log.i(ThreeGoodLittleManXxxActivity.TAG, "onPayFailure------>>>" + resultInfo);
    }

    @Override
    public void onPayConfirming(String resultInfo) {
        Log.i(ThreeGoodLittleManXxxActivity.TAG, "onPayConfirmimg------>>>" + resultInfo);
    }

    @Override
    public void onPayCheck(String resultInfo) {
        Log.i(ThreeGoodLittleManXxxActivity.TAG, "onPayCheck------>>>" + resultInfo);
    }
}
