/*
 * Acts on choices made in the contact list dialog. One id starts an in-app consult and another
 * places a phone call, each with a fixed number.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.ContactListDialog;
import com.dordelix.best_learn.util.AppUtil;
import com.dordelix.best_learn.util.ConsultHelper;

class ContactDialogListener implements ContactListDialog.ContactListCallback {
	final ThreeGoodStudySlabActiveDetailActivity activity;

	ContactDialogListener(ThreeGoodStudySlabActiveDetailActivity sanGoodStudySlabActiveDetailActivity) {
		this.activity = sanGoodStudySlabActiveDetailActivity;
	}

	@Override
	public void onSelect(Dialog dialog, int callbackId) {
		// Ids other than 1 and 2 only close the dialog, and the dialog is also dismissed after
		// either action.
		if (callbackId == 1) {
			ConsultHelper.startConsult(activity.context, "100000001");
		} else if (callbackId == 2) {
			AppUtil.callPhone(activity.context, "075500000000");
		}

		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onSure(Dialog dialog) {
		// Confirm only closes the dialog, and a null dialog is tolerated.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
