/*
 * Click handler that opens the class card for the course package bound at construction, using the
 * adapter's context.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.util.NavigationUtils;

class ClassCardListener implements View.OnClickListener {
    /**
     * Fixed per instance, so each row needs its own listener.
     */
    private final CoursePackage coursePackage;
    final ThreeGoodCourseActivity.CourseAdapter adapter;
    ClassCardListener(ThreeGoodCourseActivity.CourseAdapter adapter, CoursePackage coursePackage) {
        this.adapter = adapter;
        this.coursePackage = coursePackage;
    }
    @Override
    public void onClick(View view) {
        NavigationUtils.openClassCard(adapter.getContext(), coursePackage);
    }
}
