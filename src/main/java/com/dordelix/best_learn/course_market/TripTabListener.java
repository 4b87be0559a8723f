/*
 * Moves the family trip pager to the tapped tab's index, pairing with TripPageChangeListener for
 * two-way sync.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.widget.TabLayout;

/** Switch trip pager. */
class TripTabListener implements TabLayout.OnTabSelectedListener {
	TripTabListener(ThreeGoodMyFamilyTripActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(int position) {
		this.activity.viewPager.setCurrentItem(position);
	}

	final ThreeGoodMyFamilyTripActivity activity;
}
