/*
 * Bound to one inspiration row. On click it hands that row's ReadInspiration to showRewardDialog
 * on the ReadingsActivity reached through the adapter.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.ReadInspiration;

class InspirationDetailClickListener implements View.OnClickListener {

	final ReadingsActivity.InspirationAdapter holder;

	private final ReadInspiration inspiration;

	InspirationDetailClickListener(ReadingsActivity.InspirationAdapter adapter,ReadInspiration readInspiration) {
		this.holder=adapter;
		this.inspiration=readInspiration;
	}
	
	@Override
	public void onClick(View view) {

		holder.activity.showRewardDialog(inspiration);
	}
}
