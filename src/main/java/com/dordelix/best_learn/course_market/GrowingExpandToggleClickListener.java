/*
 * Toggles the sub-course list of one organisation in the growing-course screen, delegating to the
 * adapter's owning activity.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.LinearLayout;

class GrowingExpandToggleClickListener implements View.OnClickListener {

	private final LinearLayout layout;
	final ThreegoodNewGrowingCourseActivity.OrgClassAdapter owner;

	GrowingExpandToggleClickListener(ThreegoodNewGrowingCourseActivity.OrgClassAdapter owner, LinearLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// Reads the current fold state from the layout's Boolean tag, which must be set before the
		// first tap or unboxing throws.
		boolean folded = (Boolean)layout.getTag();
		owner.activity.toggleSubCourses(folded, layout);
	}
}
