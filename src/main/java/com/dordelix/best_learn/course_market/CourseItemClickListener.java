/*
 * Opens the course page for a child item inside one category group of the expandable list.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Open course detail. */
class CourseItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * position is the group index fixed at construction; the click itself supplies only the child
	 * index.
	 */
	CourseItemClickListener(ThreeGoodLittleXxxxManActivity.CategoryExpandableAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
		parent.getItemAtPosition(childPosition).toString();
		Intent intent = new Intent();
		intent.setClass(this.holder.activity.context, ThreeGoodLittleManXxxActivity.class);
		// Title and course id both come from categories[position].cpList[childPosition], so that
		// list must reflect what is shown on screen.
		intent.putExtra("title", this.holder.categories.get(position).getCpList().get(childPosition).getName());
		intent.putExtra("mCourseId", this.holder.categories.get(position).getCpList().get(childPosition).getId());
		this.holder.activity.startActivity(intent);
	}

	private final int position;

	final ThreeGoodLittleXxxxManActivity.CategoryExpandableAdapter holder;
}
