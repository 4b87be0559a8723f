/*
 * Click handler that opens course detail for its bound course package through NavigationUtils,
 * taking the context from the adapter.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.util.NavigationUtils;

class CoursePackageDetailListener implements View.OnClickListener {
    /**
     * Fixed per instance, so each row needs its own listener to show its package.
     */
    private final CoursePackage coursePackage;
    final ThreeGoodCourseActivity.CourseAdapter adapter;
    CoursePackageDetailListener(ThreeGoodCourseActivity.CourseAdapter adapter, CoursePackage coursePackage) {
        this.adapter = adapter;
        this.coursePackage = coursePackage;
    }
    @Override
    public void onClick(View view) {
        NavigationUtils.openCourseDetail(adapter.getContext(), coursePackage);
    }
}
