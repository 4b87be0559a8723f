/*
 * Shows a short toast with the selected trip tab's index, for example "0" for the first tab.
 */
package com.dordelix.best_learn.course_market;

import android.widget.Toast;

import com.dordelix.best_learn.widget.TabLayout;

/** Trip tab change toast. */
class TripTabToastListener implements TabLayout.OnTabSelectedListener {
	TripTabToastListener(ThreeGoodMyFamilyTripActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(int position) {
		// Duration 0 is Toast.LENGTH_SHORT.
		Toast.makeText(this.activity, new StringBuilder(String.valueOf(position)).toString(), 0).show();
	}

	final ThreeGoodMyFamilyTripActivity activity;
}
