/*
 * Click handler that toggles a course block's detail panel in the pending list. The panel and
 * arrow image are captured per block at construction, and each click switches the panel between
 * visible and gone while changing the arrow icon to match.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordelix.best_learn.R;

class PendingToggleDetailListener implements OnClickListener {
	final PendingOrdersFragment.PackageOrderAdapter adapter;
	private final LinearLayout ll_tongzhidan;
	private final ImageView imv_arrow;

	PendingToggleDetailListener(
			PendingOrdersFragment.PackageOrderAdapter packageOrderAdapter,
			LinearLayout ll_tongzhidan, ImageView imv_arrow) {
		adapter = packageOrderAdapter;
		this.ll_tongzhidan = ll_tongzhidan;
		this.imv_arrow = imv_arrow;
	}

	@Override
	public void onClick(View v) {
		// Any state other than visible, invisible included, counts as collapsed, so the click
		// expands it.
		if (ll_tongzhidan.getVisibility() == View.VISIBLE) {
			ll_tongzhidan.setVisibility(View.GONE);
			imv_arrow
					.setImageResource(R.drawable.icon_requisition_default);
		} else {
			ll_tongzhidan.setVisibility(View.VISIBLE);
			imv_arrow
					.setImageResource(R.drawable.icon_requisition_up_default);
		}
	}
}
