/*
 * Click handler for slab order rows that performs no action.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

/** Empty slab order click. */
class EmptyOrderClickListener implements View.OnClickListener {
	EmptyOrderClickListener(ThreeGoodMySlabOrderActivity.OrderAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
	}

	final ThreeGoodMySlabOrderActivity.OrderAdapter holder;
}
