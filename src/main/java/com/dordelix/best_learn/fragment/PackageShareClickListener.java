/*
 * Opens openClassCard from the adapter fragment's activity, for the package bound at construction.
 * The clicked view is ignored, so which package opens depends only on how this listener was
 * created.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.util.NavigationUtils;

class PackageShareClickListener implements View.OnClickListener {

    final CoursePackageFragment2.CoursePackageAdapter parent;
    private final CoursePackage coursePackage;

    PackageShareClickListener(CoursePackageFragment2.CoursePackageAdapter coursePackageAdapter, CoursePackage cp) {
        this.parent = coursePackageAdapter;
        this.coursePackage = cp;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openClassCard(parent.fragment.getActivity(), coursePackage);
    }
}
