/*
 * Keeps the tab strip in step with the classify pager.
 */
package com.dordelix.best_learn.course_market;

import android.support.v4.view.ViewPager;

/** Sync pager and tabs. */
class ClassifyPageChangeListener implements ViewPager.OnPageChangeListener {
	ClassifyPageChangeListener(ThreeGoodMyCourseClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Swiping to a page highlights the tab at the same index; ClassifyTabListener covers the
		// reverse direction, so pager and tabs cannot drift apart.
		this.activity.tabLayout.setTabSelect(position);
	}

	final ThreeGoodMyCourseClassifyActivity activity;
}
