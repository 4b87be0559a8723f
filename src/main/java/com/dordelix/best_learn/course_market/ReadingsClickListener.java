package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

/** Opens the reading reflections of the row's book. */
class ReadingsClickListener implements View.OnClickListener {
    final ThreeGoodSecretPackageCourseDetailActivity.CoursePackageBookAdapter holder;

    ReadingsClickListener(ThreeGoodSecretPackageCourseDetailActivity.CoursePackageBookAdapter adapter) {
        holder = adapter;
    }

    /**
     * The row's book is the one at the clicked view's place in the list, past its header row.
     */
    @Override
    public void onClick(View view) {
        ThreeGoodSecretPackageCourseDetailActivity screen = (ThreeGoodSecretPackageCourseDetailActivity) holder.activity;
        NavigationUtils.openEditReadings(screen, screen.orderId,
                holder.books.get(screen.listView.getPositionForView(view) - screen.listView.getHeaderViewsCount()));
    }
}
