/*
 * Opens the classify screen for a tapped product category tile.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class SlabLessonItemClickListener implements View.OnClickListener {
	private final int position;
	final ThreeGoodStudySlabActivity.ProductCategoryAdapter owner;

	SlabLessonItemClickListener(ThreeGoodStudySlabActivity.ProductCategoryAdapter activity, int position) {
		this.owner = activity;
		this.position = position;
	}

	@Override
	public void onClick(View paramView) {
		// The whole category list is passed together with the tile's position, which was fixed
		// when the adapter built the row.
		NavigationUtils.openStudySlabClassify(owner.activity, owner.categories, position);
	}
}
