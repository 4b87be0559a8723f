/*
 * Handles the pay button in the order dialog by pay type and then closes that dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.OrderLessonDialog;

/** Handles the pay dialog's result. */
class PayResultCallback implements OrderLessonDialog.PayListener {
	PayResultCallback(UserLoadCallback activity) {
		this.outer = activity;
	}

	@Override
	public void onPay(Dialog payDialog, int payType, float amount, int coins) {
		// Type 1 only sets a new outTradeNo; type 2 calls prepareOrder with the package, amount,
		// coins, trade key, org code, count and intro id; other types do nothing.
		if (payType == 1) {
			int coinAmount = (int) (amount * 100.0f);
			outer.activity.outTradeNo = outer.activity.createOutTradeNo();
		} else if (payType == 2) {
			// The cast requires payDialog to be an OrderLessonDialog whenever payType is 2.
			outer.activity.prepareOrder(outer.activity.coursePackage, amount, coins, outer.activity.buildTradeKey(), outer.activity.orgCode, ((OrderLessonDialog) payDialog).getCount(), outer.activity.introId);
		}
		// Dismissal is skipped when the dialog is null or already hidden.
		if ((payDialog != null) && payDialog.isShowing()) {
			payDialog.dismiss();
		}
	}

	final UserLoadCallback outer;
}
