/*
 * Returns true from onGroupClick, which consumes every group tap so category groups are never
 * expanded or collapsed by tapping.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.ExpandableListView;

/** Block category expand-collapse clicks. */
class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
	GroupClickBlocker(ThreeGoodLittleXxxxManActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
		return true;
	}

	final ThreeGoodLittleXxxxManActivity activity;
}
