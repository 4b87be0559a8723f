package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class CourseListItemActionClickListener implements View.OnClickListener {
    final CoursePackageFragment.PendingPackageAdapter holder;
    private final int position;

    CourseListItemActionClickListener(CoursePackageFragment.PendingPackageAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Detail opens without login or role checks. The position is looked up in holder.data at
        // click time.
        NavigationUtils.openPackageCourseDetail(holder.context, holder.data.get(position));
    }
}
