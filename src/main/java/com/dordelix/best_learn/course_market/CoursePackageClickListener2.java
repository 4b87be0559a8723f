/*
 * Opens the course detail screen for one course package when its view is clicked, using the
 * adapter's context.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.util.NavigationUtils;

class CoursePackageClickListener2 implements View.OnClickListener {

	/**
	 * Set at construction, so each click opens the package this listener was created for.
	 */
	private final CoursePackage coursePackage;

	final StarActivityActivity.CoursePackageAdapter holder;
	
	CoursePackageClickListener2(StarActivityActivity.CoursePackageAdapter holder, CoursePackage coursePackage) {
		this.holder = holder;
		this.coursePackage = coursePackage;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openCourseDetail(holder.getContext(), coursePackage);
	}
	
}
