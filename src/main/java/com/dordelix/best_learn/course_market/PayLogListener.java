/*
 * Payment callback for the reading edit screen that only logs each outcome (success, failure,
 * confirming and check) with its data string under the activity's TAG; none of them change the
 * screen.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;

class PayLogListener implements AliPayHelper.PayCallback {
    final EditReadingsActivity activity;

    PayLogListener(EditReadingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess(String data) {
        Log.i(EditReadingsActivity.TAG, "onPaySuccess------>>>" + data);
    }

    @Override
    public void onPayFailure(String data) {
        Log.i(EditReadingsActivity.TAG, "onPayFailure------>>>" + data);
    }

    @Override
    public void onPayConfirming(String data) {
        Log.i(EditReadingsActivity.TAG, "onPayConfirmimg------>>>" + data);
    }

    @Override
    public void onPayCheck(String data) {
        Log.i(EditReadingsActivity.TAG, "onPayCheck------>>>" + data);
    }
}
