/*
 * Moves the activity's ViewPager to the position picked in the TabLayout, the reverse direction of
 * OrgCommentBakPageChangeListener.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.widget.TabLayout;

class OrgCommentBakTabClickListener implements TabLayout.OnTabSelectedListener {

	final OrgCommentListActivitybak activity;

	OrgCommentBakTabClickListener(OrgCommentListActivitybak orgCommentListActivity) {

		this.activity = orgCommentListActivity;
	}

	@Override
	public void onTabSelected(int position) {

		activity.viewPager.setCurrentItem(position);

	}
}
