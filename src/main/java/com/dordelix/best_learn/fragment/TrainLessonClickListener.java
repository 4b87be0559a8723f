/*
 * When clicked, opens the course detail screen for the row's train lesson, passing the fragment's
 * activity and null as the second argument.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

import com.dordelix.best_learn.pojo.PackageJoin;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * 课程点击监听器
 */
class TrainLessonClickListener implements View.OnClickListener {
    final ThreeGoodPackageFragment2.PackageListAdapter parent;
    private final PackageJoin join;

    TrainLessonClickListener(ThreeGoodPackageFragment2.PackageListAdapter parent, PackageJoin join) {
        this.parent = parent;
        this.join = join;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openCourseOrgDetail(parent.fragment.getActivity(), null, join.getTrainLesson());
    }
}
