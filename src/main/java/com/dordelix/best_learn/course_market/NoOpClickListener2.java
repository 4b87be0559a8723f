/*
 * Click handler for the string banner adapter that performs no action.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

/** Ad string placeholder. */
class NoOpClickListener2 implements View.OnClickListener {
	NoOpClickListener2(ThreeGoodLittleManXxxActivity.StringBannerAdapter activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}

	final ThreeGoodLittleManXxxActivity.StringBannerAdapter activity;
}
