/*
 * Remembers the clicked coupon row and redraws the list with that row marked.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener {
	final PaymentOrderActivity activity;

	ItemSelectListener(PaymentOrderActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// pendingAppointId is the index CouponSelectClickListener later reads to apply the coupon.
		this.activity.pendingAppointId = position;
		this.activity.couponAdapter.setSelectedPosition(this.activity.pendingAppointId);
		this.activity.couponAdapter.notifyDataSetChanged();
	}
}
