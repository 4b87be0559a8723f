/*
 * Opens the course package detail page for the package bound to this row, using the adapter's
 * context.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.util.NavigationUtils;

/** Open course package detail. */
class CourseShareClickListener implements View.OnClickListener {
	CourseShareClickListener(ThreeGoodMyCourseActivity.MyCoursePackageAdapter holder, CoursePackage coursePackage) {
		this.holder = holder;
		this.coursePackage = coursePackage;
	}

	@Override
	public void onClick(View view) {
		// NavigationUtils receives the whole CoursePackage object, not just its id.
		NavigationUtils.openPackageCourseDetail(this.holder.getContext(), this.coursePackage);
	}

	private final CoursePackage coursePackage;

	final ThreeGoodMyCourseActivity.MyCoursePackageAdapter holder;
}
