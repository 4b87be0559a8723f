/*
 * Keeps the TabLayout of OrgCommentListActivitybak in step with its ViewPager by selecting the tab
 * at each newly selected page index; scroll callbacks do nothing.
 */
package com.dordelix.best_learn.course_market;

import android.support.v4.view.ViewPager;

class OrgCommentBakPageChangeListener implements ViewPager.OnPageChangeListener {

	final OrgCommentListActivitybak activity;

	OrgCommentBakPageChangeListener(OrgCommentListActivitybak orgCommentListActivity) {

		this.activity = orgCommentListActivity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		activity.tabLayout.setTabSelect(arg0);
	}
}
