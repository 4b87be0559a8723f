/*
 * Receives Alipay payment outcomes for the activity detail screen. Success shows a toast and
 * refreshes the trip API client. Failure, confirming and check results are only written to the log
 * under the activity's logTag.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.util.ToastUtils;

class TripPayCallback implements AliPayHelper.PayCallback {
    final ThreeGoodFamilyTripActiveDetailActivity activity;

    TripPayCallback(ThreeGoodFamilyTripActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess(String resultInfo) {
        Log.i(ThreeGoodFamilyTripActiveDetailActivity.logTag, "onPaySuccess------>>>" + resultInfo);

        ToastUtils.showToast(this.activity, "支付成功");

        this.activity.tripApiClient.refresh();
    }

    @Override
    public void onPayFailure(String resultInfo) {
        // Failure shows the user no toast; only the log records the result string.
        Log.i(ThreeGoodFamilyTripActiveDetailActivity.logTag, "onPayFailure------>>>" + resultInfo);
    }

    @Override
    public void onPayConfirming(String resultInfo) {
        Log.i(ThreeGoodFamilyTripActiveDetailActivity.logTag, "onPayConfirmimg------>>>" + resultInfo);
    }

    @Override
    public void onPayCheck(String resultInfo) {
        Log.i(ThreeGoodFamilyTripActiveDetailActivity.logTag, "onPayCheck------>>>" + resultInfo);
    }
}
