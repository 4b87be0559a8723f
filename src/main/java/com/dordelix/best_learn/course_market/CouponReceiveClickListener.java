/*
 * Claims a coupon from the coupon dialog for the course currently open in the activity.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.pojo.Coupon;

/** Receive coupon from list. */
class CouponReceiveClickListener implements View.OnClickListener {
	CouponReceiveClickListener(ThreeGoodLittleManXxxActivity.CouponDialogAdapter holder, Coupon coupon) {
		this.holder = holder;
		this.coupon = coupon;
	}

	@Override
	public void onClick(View view) {
		// Each click builds its own ApiClient, asks for the coupon by its id and the activity's
		// courseId, and attaches CouponReceiveCallback to report the outcome.
		ApiClient client = new ApiClient(this.holder.context);
		client.getCoupon(this.coupon.getId(), this.holder.activity.courseId);
		client.addListener(new CouponReceiveCallback(this));
	}

	private final Coupon coupon;

	final ThreeGoodLittleManXxxActivity.CouponDialogAdapter holder;
}
