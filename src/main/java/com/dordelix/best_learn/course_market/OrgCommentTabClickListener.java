/*
 * Moves the activity's ViewPager to the position picked in the TabLayout, the reverse direction of
 * OrgCommentPageChangeListener.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.widget.TabLayout;

class OrgCommentTabClickListener implements TabLayout.OnTabSelectedListener {

	final OrgCommentListActivity activity;

	OrgCommentTabClickListener(OrgCommentListActivity orgCommentListActivity) {

		this.activity = orgCommentListActivity;
	}

	@Override
	public void onTabSelected(int position) {

		activity.viewPager.setCurrentItem(position);

	}
}
