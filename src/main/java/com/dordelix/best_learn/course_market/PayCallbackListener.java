/*
 * Receives the payment helper's result for the recharge screen and logs every outcome under the
 * activity's tag. Only success also shows a toast saying payment succeeded and finishes the
 * activity; failure, confirming and check leave the screen open.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.util.ToastUtils;

class PayCallbackListener implements AliPayHelper.PayCallback {

    final XingBiChongZhiActivity activity;

    PayCallbackListener(XingBiChongZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess(String desc) {
        Log.i(XingBiChongZhiActivity.TAG, "onPaySuccess------>>>" + desc);
        ToastUtils.showToast(this.activity, "支付成功");
        this.activity.finish();
    }

    @Override
    public void onPayFailure(String desc) {
        Log.i(XingBiChongZhiActivity.TAG, "onPayFailure------>>>" + desc);
    }

    @Override
    public void onPayConfirming(String desc) {
        Log.i(XingBiChongZhiActivity.TAG, "onPayConfirmimg------>>>" + desc);
    }

    @Override
    public void onPayCheck(String desc) {
        Log.i(XingBiChongZhiActivity.TAG, "onPayCheck------>>>" + desc);
    }

}
