/*
 * Opens the category browser for a tapped group header of the expandable category list, passing
 * the whole category list as an ArrayList.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.ExpandableListView;

import com.dordelix.best_learn.util.NavigationUtils;

import java.util.ArrayList;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final ThreegoodNewGrowingCourseActivity activity;

	GroupClickListener(ThreegoodNewGrowingCourseActivity threeGoodgGrowingCourseActivity) {
		this.activity = threeGoodgGrowingCourseActivity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		NavigationUtils.openGrowingBigClassifyWithCategory(activity.getContext(),
			3, activity.categories.get(groupPosition),
			(ArrayList) activity.categories);
		// Returning true consumes the click, so the list does not expand or collapse the group
		// itself.
		return true;
	}
}
