/*
 * Opens the growth-time exchange record screen for the owning MineGrowthTimeActivity whenever the
 * attached view is tapped.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class MineGrowthTimeClickListener implements View.OnClickListener {
	final MineGrowthTimeActivity activity;

	MineGrowthTimeClickListener(MineGrowthTimeActivity mineGrowthTimeActivity) {
		this.activity = mineGrowthTimeActivity;
	}

	@Override
	public void onClick(View view) {
		NavigationUtils.openGrowthTimeExchangeRecord(activity);
	}
}
