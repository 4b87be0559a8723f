/*
 * Receives payment results for ThreeGoodCourseChooseActivity. All four outcomes are logged. Only
 * success goes further: it syncs the pay result through the activity's api and then, unless mode
 * is 1, reports gift info.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;

class ChoosePayListener implements AliPayHelper.PayCallback {
    final ThreeGoodCourseChooseActivity activity;
    ChoosePayListener(ThreeGoodCourseChooseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPaySuccess(String msg) {
        Log.i(ThreeGoodCourseChooseActivity.TAG, "onPaySuccess------>>>" + msg);
        // The sync is issued before the gift report.
        activity.api.syncPayResult();
        if (activity.mode != 1) {
            activity.reportGiftInfo();
        }
    }
    @Override
    public void onPayFailure(String msg) {
        // Failure, confirming and check outcomes are only logged and change no activity state.
        Log.i(ThreeGoodCourseChooseActivity.TAG, "onPayFailure------>>>" + msg);
    }
    @Override
    public void onPayConfirming(String msg) {
        Log.i(ThreeGoodCourseChooseActivity.TAG, "onPayConfirmimg------>>>" + msg);
    }
    @Override
    public void onPayCheck(String msg) {
        Log.i(ThreeGoodCourseChooseActivity.TAG, "onPayCheck------>>>" + msg);
    }
}
