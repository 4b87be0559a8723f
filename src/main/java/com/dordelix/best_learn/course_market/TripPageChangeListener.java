/*
 * Keeps the family trip tab strip in step with its pager.
 */
package com.dordelix.best_learn.course_market;

import android.support.v4.view.ViewPager;

/** Sync trip pager changes. */
class TripPageChangeListener implements ViewPager.OnPageChangeListener {
	TripPageChangeListener(ThreeGoodMyFamilyTripActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Swiping to a page highlights the tab at the same index; TripTabListener covers the
		// reverse direction.
		this.activity.tabLayout.setTabSelect(position);
	}

	final ThreeGoodMyFamilyTripActivity activity;
}
