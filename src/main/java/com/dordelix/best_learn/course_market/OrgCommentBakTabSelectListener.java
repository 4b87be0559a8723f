/*
 * Tab listener that only shows a short toast with the selected position as its text, for example
 * "2" for the third tab; it does not change pages.
 */
package com.dordelix.best_learn.course_market;

import android.widget.Toast;

import com.dordelix.best_learn.widget.TabLayout;

class OrgCommentBakTabSelectListener implements TabLayout.OnTabSelectedListener {

	final OrgCommentListActivitybak activity;

	OrgCommentBakTabSelectListener(OrgCommentListActivitybak orgCommentListActivity) {

		this.activity = orgCommentListActivity;
	}

	@Override
	public void onTabSelected(int position) {

		Toast.makeText(activity, position + "", Toast.LENGTH_SHORT).show();

	}
}
