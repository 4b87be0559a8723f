/*
 * Records which product option the user picked on the detail screen and redraws the option list to
 * show it.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

class SelectItemClickListener implements AdapterView.OnItemClickListener {
	private final ThreeGoodStudySlabActiveDetailActivity.PropertyAdapter adapter;
	final ThreeGoodStudySlabActiveDetailActivity activity;

	SelectItemClickListener(ThreeGoodStudySlabActiveDetailActivity sanGoodStudySlabActiveDetailActivity,
		ThreeGoodStudySlabActiveDetailActivity.PropertyAdapter propertyAdapter) {
		this.activity = sanGoodStudySlabActiveDetailActivity;
		this.adapter = propertyAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// pendingCount holds the chosen index that the enroll form later uses to read coins, price
		// and id. notifyDataSetChanged makes the adapter redraw its selection.
		activity.pendingCount = position;
		adapter.setSelectedIndex(position);
		adapter.notifyDataSetChanged();
	}

}
