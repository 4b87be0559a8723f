/*
 * Opens an organization's detail screen for one OrgClasses item in the search activity's list,
 * using the adapter's context. The field named holder holds that adapter, not a view holder.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.util.NavigationUtils;

class OrgClassClickListener implements View.OnClickListener {
	final CourseOrgListSearchActivity.OrgClassAdapter holder;
	private final OrgClasses classes;

	OrgClassClickListener(CourseOrgListSearchActivity.OrgClassAdapter holder, OrgClasses classes) {
		this.holder = holder;
		this.classes = classes;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openOrgDetail(this.holder.context, this.classes);
	}
}
