/*
 * Payment callback for ThreeGoodCourseChoose2Activity that only logs each of the four outcomes
 * under the activity's tag. No outcome, including success, changes activity state or starts
 * another request.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;

class PayListenerImpl implements AliPayHelper.PayCallback {
    final ThreeGoodCourseChoose2Activity activity;
    PayListenerImpl(ThreeGoodCourseChoose2Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onPaySuccess(String msg) {
        Log.i(ThreeGoodCourseChoose2Activity.TAG, "onPaySuccess------>>>" + msg);
    }
    @Override
    public void onPayFailure(String msg) {
        Log.i(ThreeGoodCourseChoose2Activity.TAG, "onPayFailure------>>>" + msg);
    }
    @Override
    public void onPayConfirming(String msg) {
        Log.i(ThreeGoodCourseChoose2Activity.TAG, "onPayConfirmimg------>>>" + msg);
    }
    @Override
    public void onPayCheck(String msg) {
        Log.i(ThreeGoodCourseChoose2Activity.TAG, "onPayCheck------>>>" + msg);
    }
}
