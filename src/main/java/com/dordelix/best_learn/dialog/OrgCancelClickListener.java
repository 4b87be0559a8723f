/*
 * Cancel button handler for the organisation dialog: it forwards the click to the registered
 * OrgSelectListener and does nothing without one.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class OrgCancelClickListener implements View.OnClickListener {
	final OrgChooseDialog dialog;

	OrgCancelClickListener(OrgChooseDialog organizationChoiceDialog) {
		this.dialog = organizationChoiceDialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.orgListener != null) {
			dialog.orgListener.onCancel(dialog);
		}
	}
}
