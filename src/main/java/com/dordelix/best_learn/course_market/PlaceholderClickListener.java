/*
 * Click handler for the ad banner adapter that performs no action.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

/** Ad banner placeholder. */
class PlaceholderClickListener implements View.OnClickListener {
	PlaceholderClickListener(ThreeGoodLittleManXxxActivity.AdBannerAdapter activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}

	final ThreeGoodLittleManXxxActivity.AdBannerAdapter activity;
}
