/*
 * Click handler on a finished-package row that opens the detail screen for the package captured
 * when the listener was built, with no login or role check.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.util.NavigationUtils;

class CoursePackageDetailClick implements View.OnClickListener {
    final CoursePackageFragment.FinishedPackageAdapter holder;
    private final CoursePackage coursePackage;

    CoursePackageDetailClick(CoursePackageFragment.FinishedPackageAdapter holder, CoursePackage coursePackage) {
        this.holder = holder;
        this.coursePackage = coursePackage;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openPackageCourseDetail(holder.context, coursePackage);
    }
}
