/*
 * When clicked, opens the organization detail screen for the package row's organization id, using
 * the activity of the fragment that owns the list adapter; the join is fixed when the listener is
 * made.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

import com.dordelix.best_learn.pojo.PackageJoin;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * 机构点击监听器
 */
class OrganizationClickListener implements View.OnClickListener {
    final ThreeGoodPackageFragment2.PackageListAdapter parent;
    private final PackageJoin join;

    OrganizationClickListener(ThreeGoodPackageFragment2.PackageListAdapter parent, PackageJoin join) {
        this.parent = parent;
        this.join = join;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openOrgDetailById(parent.fragment.getActivity(), join.getOrganizationInfo().getId());
    }
}
