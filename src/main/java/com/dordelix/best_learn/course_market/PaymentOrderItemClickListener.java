/*
 * Stores the clicked row as the payment order activity's selectedIndex, marks the same position in
 * its adapter, and redraws the list so the selection shows.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

class PaymentOrderItemClickListener implements AdapterView.OnItemClickListener {

	final PaymentOrderActivity activity;

	PaymentOrderItemClickListener(PaymentOrderActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		activity.selectedIndex = position;
		activity.orgAdapter.setSelectedPosition(position);
		activity.orgAdapter.notifyDataSetChanged();
	}
}
