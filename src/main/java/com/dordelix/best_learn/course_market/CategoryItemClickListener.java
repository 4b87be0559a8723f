/*
 * Opens the category browser when a sub-category row is tapped. The group position is fixed per
 * listener and the row index comes from the click.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.util.NavigationUtils;

import java.util.ArrayList;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final ThreegoodNewGrowingCourseActivity.CategoryExpandableAdapter owner;
	private final int position;

	CategoryItemClickListener(ThreegoodNewGrowingCourseActivity.CategoryExpandableAdapter categoryExpandableAdapter, int position) {
		this.owner = categoryExpandableAdapter;
		this.position = position;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
		// The group index picks the category and p picks its small category. The whole list is
		// cast to a raw ArrayList, so it must be an ArrayList at runtime or the cast throws
		// ClassCastException.
		NavigationUtils.openGrowingBigClassifyWithCategory(owner.context,
			4,
			owner.categories.get(position).getSmallCategory().get(p),
			(ArrayList) owner.categories);

		parent.getItemAtPosition(p).toString();
	}
}
