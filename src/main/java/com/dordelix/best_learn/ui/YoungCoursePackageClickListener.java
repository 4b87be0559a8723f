/*
 * Opens ThreeGoodLittleManXxxActivity for one course package tapped in YoungProgrammeActivity's
 * CoursePackageAdapter; the package is captured at construction.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.course_market.ThreeGoodLittleManXxxActivity;
import com.dordelix.best_learn.pojo.CoursePackage;

class YoungCoursePackageClickListener implements View.OnClickListener {
    final YoungProgrammeActivity.CoursePackageAdapter host;
    private final CoursePackage coursePackage;

    YoungCoursePackageClickListener(YoungProgrammeActivity.CoursePackageAdapter adapter, CoursePackage coursepackage) {
        host = adapter;
        coursePackage = coursepackage;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(host.context, ThreeGoodLittleManXxxActivity.class);
        // Extras carry the package name as "title", its id as "mCourseId", and "isYoung" set to
        // true for the target screen.
        intent.putExtra("title", coursePackage.getName());
        intent.putExtra("mCourseId", coursePackage.getId());
        intent.putExtra("isYoung", true);
        host.activity.startActivity(intent);
    }
}
