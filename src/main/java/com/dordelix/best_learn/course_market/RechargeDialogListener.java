/*
 * Sends the recharge request once a pay way is chosen in the pay-type dialog. It uses the amount
 * typed in moneyEdit plus the activity's pay type and coupon id, then dismisses the dialog if it
 * is showing.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.PayTypeDialog;
import com.dordelix.best_learn.util.FormatUtil;

class RechargeDialogListener implements PayTypeDialog.PayListener {
    final XingBiChongZhiActivity activity;

    RechargeDialogListener(XingBiChongZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPay(Dialog dialog, int payWay, float cny, int rmb) {

        // amount is sent in hundredths for this pay way
        if (payWay == 1) {
            this.activity.showLoading();
            // Example: the text 12.5 becomes 1250.0, is rounded and cast to 1250, and is sent as
            // "1250". Non-numeric text makes Float.valueOf throw NumberFormatException.
            this.activity.presenter.rechargeInCents(((int) FormatUtil.roundFloat(
                    ((Float.valueOf(this.activity.moneyEdit.getText().toString())) * 100)))
                    + "", this.activity.payType + "", this.activity.couponId + "");
        }
        else if (payWay == 2) {
            this.activity.showLoading();
            // For this pay way the typed text is sent unchanged.
            this.activity.presenter.recharge(this.activity.moneyEdit.getText().toString(), this.activity.payType + "",this.activity.couponId+"");
        }
        // Any other payWay sends nothing but still closes the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
