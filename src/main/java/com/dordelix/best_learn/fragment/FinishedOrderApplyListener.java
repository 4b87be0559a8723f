/*
 * Click handler for the apply control on a finished-order row: it holds the row's adapter and
 * order, and on click opens the customer demand screen with the adapter's context, that order and
 * 1.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.dordelix.best_learn.pojo.CoursePackageOrder;
import com.dordelix.best_learn.util.NavigationUtils;

class FinishedOrderApplyListener implements OnClickListener {
	final FinishedOrdersFragment.PackageOrderListAdapter adapter;
	private final CoursePackageOrder order;

	FinishedOrderApplyListener(
			FinishedOrdersFragment.PackageOrderListAdapter packageOrderListAdapter,
			CoursePackageOrder order) {
		adapter = packageOrderListAdapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openCustomerDemand(adapter.context,order,1);
	}
}
