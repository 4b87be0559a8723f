/*
 * Confirms an alert on the ThreeGoodLittleManXxxActivity screen. The click first clears the
 * coupons held by the activity's coupon dialog adapter, then dismisses the alert.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class LittleManAlertConfirmListener implements View.OnClickListener {
    final ThreeGoodLittleManXxxActivity activity;
    private final AlertDialog dialog;

    LittleManAlertConfirmListener(ThreeGoodLittleManXxxActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.couponDialogAdapter.clearCoupons();
        dialog.dismiss();
    }
}
