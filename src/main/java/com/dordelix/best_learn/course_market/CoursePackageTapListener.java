/*
 * Sends a click on a course package view to the course detail screen, using the context taken from
 * the adapter holder.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.util.NavigationUtils;

class CoursePackageTapListener implements View.OnClickListener {

	final StarActivityActivity.CoursePackageAdapter holder;
	
	/**
	 * The package is set when the listener is built, so each bound package needs its own listener.
	 */
	private final CoursePackage coursePackage;
	CoursePackageTapListener(StarActivityActivity.CoursePackageAdapter holder, CoursePackage coursePackage) {
		this.holder = holder;
		this.coursePackage = coursePackage;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openCourseDetail(holder.getContext(), coursePackage);
	}
	
}
