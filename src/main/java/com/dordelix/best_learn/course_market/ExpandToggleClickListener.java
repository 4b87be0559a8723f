/*
 * Expands or collapses an organisation's lesson list in the course adapter when its toggle is
 * tapped.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.LinearLayout;

class ExpandToggleClickListener implements View.OnClickListener {
	private final LinearLayout layout;

	final ThreeGoodgGrowingCourseActivity.CourseOrgAdapter owner;

	ExpandToggleClickListener(ThreeGoodgGrowingCourseActivity.CourseOrgAdapter owner, LinearLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// The layout's tag must hold a Boolean fold state. A missing tag makes the unboxing throw
		// NullPointerException.
		boolean folded = (Boolean) layout.getTag();
		owner.toggleLessons(folded, layout);
	}
}
