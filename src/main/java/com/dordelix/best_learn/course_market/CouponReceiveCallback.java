/*
 * Reports the result of a coupon-claim request as a toast and then closes the coupon dialog.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;

/** API callback for coupon receiving. */
class CouponReceiveCallback implements ResultCallback {
	CouponReceiveCallback(CouponReceiveClickListener holder) {
		this.outer = holder;
	}

	@Override
	public void onResult(String api, Object response, boolean success) {
		// Only responses whose api string equals the getCoupon URL template are handled; all other
		// results are ignored.
		if ("http://client.example/ws/coursePackage.do?action=getCoupon&couponId={couponId}&courseId={courseId}"
				.equals(api)) {
			ResponseMsg msg = (ResponseMsg) response;
			// Both branches show the server's message, so success and failure differ only in that
			// message's text.
			if (success) {
				ToastUtils.showToast(outer.holder.context, msg.getMsg());
			} else {
				ToastUtils.showToast(outer.holder.context, msg.getMsg());
			}
			// The dialog closes whatever the outcome.
			outer.holder.dialog.dismiss();
		}
	}

	final CouponReceiveClickListener outer;
}
