/*
 * Opens org detail for one row. It wraps the row's OrganizationInfo in a fresh OrgClasses, with
 * nothing else set on it, and passes that with the adapter's context to
 * NavigationUtils.openOrgDetail.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.util.NavigationUtils;

class OrgDetailClickListener implements View.OnClickListener {

	final RecommendOrgListActivity.OrgAdapter holder;

	private final OrganizationInfo info;

	OrgDetailClickListener(RecommendOrgListActivity.OrgAdapter adapter,OrganizationInfo info) {

	this.holder=adapter;
		this.info=info;
	}

	@Override
	public void onClick(View view) {

		OrgClasses classes=new OrgClasses();
		classes.setOrgInfo(info);
		NavigationUtils.openOrgDetail(holder.context, classes);
		
	}
}
