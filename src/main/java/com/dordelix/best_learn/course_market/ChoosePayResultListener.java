/*
 * Payment callback from AliPayHelper for the package-choose activity. Only success changes state:
 * it saves the relation and then refreshes the presenter, the same order the WeChat receiver uses.
 * Failure, confirming and check results are only logged under the activity's TAG with the raw
 * data.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;

/** Handles payment callback and refreshes package. */
class ChoosePayResultListener implements AliPayHelper.PayCallback {
    final ThreeGoodSecretPackageChooseActivity activity;

    ChoosePayResultListener(ThreeGoodSecretPackageChooseActivity host) {
        activity = host;
    }

    @Override
    public void onPaySuccess(String data) {
        Log.i(ThreeGoodSecretPackageChooseActivity.TAG, "onPaySuccess------>>>" + data);
        activity.saveRelation();
        activity.presenter.refresh();
    }

    @Override
    public void onPayFailure(String data) {
        Log.i(ThreeGoodSecretPackageChooseActivity.TAG, "onPayFailure------>>>" + data);
    }

    @Override
    public void onPayConfirming(String data) {
        Log.i(ThreeGoodSecretPackageChooseActivity.TAG, "onPayConfirmimg------>>>" + data);
    }

    @Override
    public void onPayCheck(String data) {
        Log.i(ThreeGoodSecretPackageChooseActivity.TAG, "onPayCheck------>>>" + data);
    }
}
