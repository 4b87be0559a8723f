/*
 * Applies a coupon picked from the dialog list to the pending lesson order, updates the pay dialog
 * and closes the coupon dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.pojo.Coupon;

import java.util.List;

/** Handle coupon select. */
class CouponItemClickListener implements AdapterView.OnItemClickListener {
	CouponItemClickListener(ThreeGoodLittleManXxxActivity activity, List couponList, Dialog dialog) {
		this.activity = activity;
		this.couponList = couponList;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.discount = ((Coupon) couponList.get(position)).getMoney();
		// Only a positive amount shows the coupon text and drops that coupon from the shared list
		// so it cannot be picked again.
		if (activity.discount > 0) {
			activity.payHelper.setCouponText("" + ((Coupon) couponList.get(position)).getDescription());
			couponList.remove(position);
		}
		// The price is always recomputed from the product's base price, so a second pick replaces
		// the first rather than stacking; for example base 100 with a 20 coupon gives 80.
		activity.trainLesson.setPrice(activity.productProperty.getPrice() - activity.discount);
		activity.payHelper.setLesson(activity.trainLesson);
		dialog.dismiss();
	}

	private final List couponList;

	private final Dialog dialog;

	final ThreeGoodLittleManXxxActivity activity;
}
