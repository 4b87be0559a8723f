/*
 * Opens the lesson detail screen for this row's train lesson, passing the owning fragment's
 * activity and the entry type held in a static field of ThreegoodPackageNewActivity.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

import com.dordelix.best_learn.pojo.PackageJoin;
import com.dordelix.best_learn.ui.ThreegoodPackageNewActivity;
import com.dordelix.best_learn.util.NavigationUtils;

class PackageDetailClickListener2 implements View.OnClickListener {

    final ThreeGoodPackageFragment.PackageAdapter adapter;
    private final PackageJoin join;

    PackageDetailClickListener2(ThreeGoodPackageFragment.PackageAdapter adapter, PackageJoin join) {
        this.adapter = adapter;
        this.join = join;
    }
    @Override
    public void onClick(View v) {
        NavigationUtils.openLessonDetail(adapter.owner.getActivity(), join.getTrainLesson().getId(), ThreegoodPackageNewActivity.entryType);
    }
}
