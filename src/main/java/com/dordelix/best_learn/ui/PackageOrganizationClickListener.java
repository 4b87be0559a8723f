/*
 * Opens the detail page of the organization offering the package in one row, using the
 * organization id from the PackageJoin and the holder's activity as context.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.pojo.PackageJoin;
import com.dordelix.best_learn.util.NavigationUtils;

class PackageOrganizationClickListener implements View.OnClickListener {
	final StrengthenClassActivity.PackageViewHolder holder;
	
	PackageOrganizationClickListener(StrengthenClassActivity.PackageViewHolder holder, PackageJoin join) {
		this.holder = holder;
		this.packageJoin = join;
	}

	private final PackageJoin packageJoin;

	@Override
	public void onClick(View view) {
		NavigationUtils.openOrgDetailById(holder.activity,
				packageJoin.getOrganizationInfo().getId());
	}
}
