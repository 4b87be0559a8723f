/*
 * Row click handler in HaveBindOrgActivity's list of joined organisations. It opens the
 * organisation detail by the organization id of the OrganizationJoin captured for that row, using
 * the adapter's context.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.OrganizationJoin;
import com.dordelix.best_learn.util.NavigationUtils;

class HaveBindOrgClickListener implements View.OnClickListener {

	private final OrganizationJoin join;

	final HaveBindOrgActivity.OrgJoinAdapter owner;

	HaveBindOrgClickListener(HaveBindOrgActivity.OrgJoinAdapter orgJoinAdapter, OrganizationJoin item) {
		owner = orgJoinAdapter;
		join = item;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openOrgDetailById(owner.context,
				join.getOrganizationId());

	}

}
