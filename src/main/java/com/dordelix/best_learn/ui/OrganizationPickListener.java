/*
 * Stores the invite code picked in the order dialog on the StrengthenClassActivity that the
 * UserLoadedHandler holds; the picked organization itself is not kept.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.OrganizationJoin;

class OrganizationPickListener implements OrderLessonDialog.OrgSelectListener {
	final UserLoadedHandler parent;
	
	OrganizationPickListener(UserLoadedHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onOrgSelected(OrganizationJoin join, String inviteCode) {
		parent.parent.orgCodePrefix = inviteCode;
	}

}
