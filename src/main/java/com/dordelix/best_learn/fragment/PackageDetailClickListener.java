/*
 * Opens the package course screen from the adapter fragment's activity. The package was bound when
 * the listener was created, not read from the clicked view, so each row needs a listener built
 * with its own package.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.util.NavigationUtils;

class PackageDetailClickListener implements View.OnClickListener {

    final CoursePackageFragment2.CoursePackageAdapter parent;
    private final CoursePackage coursePackage;

    PackageDetailClickListener(CoursePackageFragment2.CoursePackageAdapter coursePackageAdapter, CoursePackage cp) {
        this.parent = coursePackageAdapter;
        this.coursePackage = cp;
    }

    @Override
    public void onClick(View v) {
        // 查看某课程包详情
        NavigationUtils.openFixPackageCourse(parent.fragment.getActivity(), coursePackage);
    }
}
