/*
 * Opens the course detail screen from the adapter fragment's activity, for the package captured at
 * construction. The package is fixed rather than read from the view's tag, so a reused row view
 * keeps opening its old package unless it gets a new listener.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.util.NavigationUtils;

class PackageActionClickListener implements View.OnClickListener {

    final CoursePackageFragment2.CoursePackageAdapter parent;
    private final CoursePackage coursePackage;

    PackageActionClickListener(CoursePackageFragment2.CoursePackageAdapter coursePackageAdapter, CoursePackage cp) {
        this.parent = coursePackageAdapter;
        this.coursePackage = cp;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openCourseDetail(parent.fragment.getActivity(), coursePackage); // 进入课程详情
    }
}
