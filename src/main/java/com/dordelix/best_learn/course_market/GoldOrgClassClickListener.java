/*
 * Row click handler in GoldOrgTextActivity's organisation class list. It opens the organisation
 * detail for the OrgClasses item captured when the row was bound, using the adapter's context.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.util.NavigationUtils;

class GoldOrgClassClickListener implements View.OnClickListener {
	
	private final OrgClasses classes;
	
	final GoldOrgTextActivity.OrgClassAdapter owner;
	
	GoldOrgClassClickListener(GoldOrgTextActivity.OrgClassAdapter orgClassAdapter, OrgClasses item){
		owner = orgClassAdapter;
		classes = item;
	}
	
	@Override
	public void onClick(View v) {
		NavigationUtils.openOrgDetail(owner.context, classes);
	}
	
}
