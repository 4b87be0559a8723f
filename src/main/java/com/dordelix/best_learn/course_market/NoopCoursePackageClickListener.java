/*
 * Click listener for finished-package rows that does nothing when clicked and only holds the
 * adapter passed in.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class NoopCoursePackageClickListener implements View.OnClickListener {
    final CoursePackageFragment.FinishedPackageAdapter holder;

    NoopCoursePackageClickListener(CoursePackageFragment.FinishedPackageAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Click is ignored.
    }
}
