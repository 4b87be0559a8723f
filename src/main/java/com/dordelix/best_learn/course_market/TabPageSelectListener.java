/*
 * Moves the pager to the selected tab's index, the reverse direction of TabPageChangeListener.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.widget.TabLayout;

class TabPageSelectListener implements TabLayout.OnTabSelectedListener{
	final MineCourseActivity activity;
	TabPageSelectListener(MineCourseActivity a){
		activity=a;
	}
	@Override
	public void onTabSelected(int index) {
		activity.viewPager.setCurrentItem(index);
	}

}
