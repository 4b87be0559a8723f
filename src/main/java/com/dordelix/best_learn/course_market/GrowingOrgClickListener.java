/*
 * Opens the organisation detail screen for the organisation bound to this listener when its row in
 * the growing-course list is tapped.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.util.NavigationUtils;

class GrowingOrgClickListener implements View.OnClickListener {

	private final OrgClasses orgClasses;
	final ThreegoodNewGrowingCourseActivity.OrgClassAdapter owner;

	GrowingOrgClickListener(ThreegoodNewGrowingCourseActivity.OrgClassAdapter owner, OrgClasses orgClasses) {
		this.owner = owner;
		this.orgClasses = orgClasses;
	}

	@Override
	public void onClick(View v) {
		// Logs the tap under the adapter's tag before navigating.
		Log.i(owner.tag, "======>>>rl_org click");
		NavigationUtils.openOrgDetail(owner.context, orgClasses);
	}
}
