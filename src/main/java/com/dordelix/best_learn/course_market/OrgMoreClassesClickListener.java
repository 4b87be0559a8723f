/*
 * Click handler that opens the org detail screen for one OrgClasses entry, using the adapter's
 * context; the entry is fixed when the listener is built for its row.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.util.NavigationUtils;

class OrgMoreClassesClickListener implements View.OnClickListener {
	private final OrgClasses classes;
	final OrgMoreListActivity.OrgListAdapter owner;

	OrgMoreClassesClickListener(OrgMoreListActivity.OrgListAdapter orgListAdapter, OrgClasses classes) {

		this.owner = orgListAdapter;
		this.classes = classes;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openOrgDetail(owner.context, this.classes);
	}
}
