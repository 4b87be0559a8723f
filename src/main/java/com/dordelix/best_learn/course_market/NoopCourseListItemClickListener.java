/*
 * Click listener for pending-package rows that does nothing when clicked and only holds the
 * adapter passed in.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class NoopCourseListItemClickListener implements View.OnClickListener {
    final CoursePackageFragment.PendingPackageAdapter holder;

    NoopCourseListItemClickListener(CoursePackageFragment.PendingPackageAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Click is ignored.
    }
}
