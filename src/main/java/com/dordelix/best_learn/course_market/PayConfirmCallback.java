/*
 * Handles the coupon button in the order dialog, reusing cached coupons or fetching them from the
 * server.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.dialog.OrderLessonDialog;

/** Trigger coupon list. */
class PayConfirmCallback implements OrderLessonDialog.CouponListener {
	PayConfirmCallback(UserLoadCallback activity) {
		this.outer = activity;
	}

	@Override
	public void onCoupon() {
		// A null list, or one holding 0 or 1 coupons, triggers a server request with the loading
		// dialog shown; two or more open the coupon dialog from the cache.
		if (outer.activity.userCoupons != null) {
			if (outer.activity.userCoupons.size() <= 1) {
				outer.activity.showLoading();
				outer.activity.courseApi.getCourseCoupons(outer.activity.coursePackage.getId(), 0);
			} else {
				outer.activity.showCouponDialog(outer.activity.userCoupons);
			}
		} else {
			outer.activity.showLoading();
			outer.activity.courseApi.getCourseCoupons(outer.activity.coursePackage.getId(), 0);
		}
	}

	final UserLoadCallback outer;
}
