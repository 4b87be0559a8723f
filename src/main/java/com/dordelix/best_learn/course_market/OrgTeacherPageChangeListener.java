/*
 * Passes each newly selected ViewPager page index to OrgTeacherListActivity.updateIndicators so
 * the indicators follow the page; scroll callbacks do nothing.
 */
package com.dordelix.best_learn.course_market;

import android.support.v4.view.ViewPager;

class OrgTeacherPageChangeListener implements ViewPager.OnPageChangeListener {

	final OrgTeacherListActivity activity;

	OrgTeacherPageChangeListener(OrgTeacherListActivity orgTeacherListActivity) {

		this.activity = orgTeacherListActivity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {

		activity.updateIndicators(arg0);
	}
}
