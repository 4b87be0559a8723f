/*
 * Moves the classify pager to the tapped tab's index, pairing with ClassifyPageChangeListener for
 * two-way sync.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.widget.TabLayout;

/** Switch pager on tab click. */
class ClassifyTabListener implements TabLayout.OnTabSelectedListener {
	ClassifyTabListener(ThreeGoodMyCourseClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(int position) {
		this.activity.viewPager.setCurrentItem(position);
	}

	final ThreeGoodMyCourseClassifyActivity activity;
}
