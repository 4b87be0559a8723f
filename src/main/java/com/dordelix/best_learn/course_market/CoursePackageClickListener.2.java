/*
 * Click handler that opens the course detail screen for the course package it was built with,
 * using the adapter's context to navigate.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.util.NavigationUtils;

class CoursePackageClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so a recycled row needs a new listener to show a different
     * package.
     */
    private final CoursePackage coursePackage;
    final ThreeGoodCourseActivity.CourseAdapter adapter;
    CoursePackageClickListener(ThreeGoodCourseActivity.CourseAdapter adapter, CoursePackage coursePackage) {
        this.adapter = adapter;
        this.coursePackage = coursePackage;
    }
    @Override
    public void onClick(View v) {
        NavigationUtils.openCourseDetail(adapter.getContext(), coursePackage);
    }
}
