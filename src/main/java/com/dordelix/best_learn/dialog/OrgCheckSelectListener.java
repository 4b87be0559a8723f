/*
 * Tracks the dialog's single selected organisation: a tick selects the package, unticking the
 * selected package clears it to null, and unticking any other package changes nothing.
 */
package com.dordelix.best_learn.dialog;

import android.widget.CompoundButton;

import com.dordelix.best_learn.pojo.OrganizationPackage;

class OrgCheckSelectListener implements OrgChooseDialog.OrgChoiceAdapter.OrgCheckListener {
	final OrgChooseDialog dialog;

	OrgCheckSelectListener(OrgChooseDialog organizationChoiceDialog) {
		this.dialog = organizationChoiceDialog;
	}

	@Override
	public void onItemChecked(CompoundButton buttonView, OrganizationPackage organizationPackage, boolean isChecked) {
		if (dialog.onSelectedOrg == organizationPackage) {
			if (isChecked) {
				dialog.onSelectedOrg = organizationPackage;
			} else {
				dialog.onSelectedOrg = null;
			}
		} else if (isChecked) {
			dialog.onSelectedOrg = organizationPackage;
		}
		// Re-applies the user's choice to this box after OrgCheckedChangeListener cleared all
		// visible boxes.
		buttonView.setChecked(isChecked);
	}
}
