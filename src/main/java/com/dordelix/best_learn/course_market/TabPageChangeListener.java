/*
 * Keeps the tab bar in step with the pager: only page selection acts, and it moves the tab
 * highlight to the same index.
 */
package com.dordelix.best_learn.course_market;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener{
	final MineCourseActivity activity;
	TabPageChangeListener(MineCourseActivity a){
		activity = a;
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int index) {
		activity.tabLayout.setTabSelect(index);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

}
