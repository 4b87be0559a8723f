/*
 * Opens the organization detail screen for the class bound to this row.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.util.NavigationUtils;

class ClassItemClickListener implements View.OnClickListener{
	final HomeFragment.OrgClassAdapter holder;
	/**
	 * Bound at construction, so the click opens this object instead of looking up a position.
	 */
	private final OrgClasses classes; 
	ClassItemClickListener(HomeFragment.OrgClassAdapter oc,OrgClasses cs){
		holder = oc;
		classes = cs;
	}
	@Override
	public void onClick(View v) {
		NavigationUtils.openOrgDetail(holder.context, classes);
	}

}
