/*
 * Confirm button handler for the organisation dialog: it hands the registered OrgSelectListener
 * the current onSelectedOrg, which is null when nothing is ticked.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class OrgConfirmClickListener implements View.OnClickListener {
	final OrgChooseDialog dialog;

	OrgConfirmClickListener(OrgChooseDialog organizationChoiceDialog) {
		this.dialog = organizationChoiceDialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.orgListener != null) {
			dialog.orgListener.onConfirm(dialog, dialog.onSelectedOrg);
		}
	}
}
