package com.dordelix.best_learn.course_market;

import android.view.View;

/** No-op click. */
class ReadingsClickListener implements View.OnClickListener {
    final ThreeGoodSecretPackageCourseDetailActivity.CoursePackageBookAdapter holder;

    ReadingsClickListener(ThreeGoodSecretPackageCourseDetailActivity.CoursePackageBookAdapter adapter) {
        holder = adapter;
    }

    /**
     * The click is consumed with no effect. The held adapter plays no part.
     */
    @Override
    public void onClick(View view) {
    }
}
