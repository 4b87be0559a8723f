/*
 * Opens the organisation detail screen when an organisation row in the course list is tapped,
 * using the adapter's context.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.util.NavigationUtils;

class OrgClickListener implements View.OnClickListener {

	private final OrgClasses orgClasses;
	final ThreeGoodgGrowingCourseActivity.CourseOrgAdapter owner;

	OrgClickListener(ThreeGoodgGrowingCourseActivity.CourseOrgAdapter owner, OrgClasses orgClasses) {
		this.owner = owner;
		this.orgClasses = orgClasses;
	}

	@Override
	public void onClick(View v) {
		// Logs under the activity's static TAG rather than an adapter field.
		Log.i(ThreeGoodgGrowingCourseActivity.TAG, "======>>>rl_org click");
		NavigationUtils.openOrgDetail(owner.context, orgClasses);
	}
}
