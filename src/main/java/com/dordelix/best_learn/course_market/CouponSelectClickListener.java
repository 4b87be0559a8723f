/*
 * Applies the coupon at activity.pendingAppointId, an index set by ItemSelectListener, to the
 * order. It copies the coupon's money, description and send id into the activity, then closes the
 * dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.view.View;

import com.dordelix.best_learn.pojo.Coupon;

import java.util.List;

class CouponSelectClickListener implements View.OnClickListener {
	final PaymentOrderActivity activity;
	private final List coupons;
	private final Dialog dialog;

	CouponSelectClickListener(PaymentOrderActivity activity, List coupons, Dialog dialog) {
		this.activity = activity;
		this.coupons = coupons;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		this.activity.couponDiscount = ((Coupon) this.coupons.get(this.activity.pendingAppointId)).getMoney();
		this.activity.couponSelectText.setText(((Coupon) this.coupons.get(this.activity.pendingAppointId)).getDescription());
		this.activity.couponId = ((Coupon) this.coupons.get(this.activity.pendingAppointId)).getSendId();
		// The price is refreshed only when payFee is strictly above the coupon's limit: with
		// payFee 100 and limit 100 no refresh happens.
		if (this.activity.payFee > ((Coupon) this.coupons.get(this.activity.pendingAppointId)).getLimitMoney()) {
			this.activity.refreshPrice();
		}
		this.dialog.dismiss();
	}
}
