/*
 * Handles choices from the contact list dialog on the course detail screen. Position 1 starts a
 * consult session and position 2 places a phone call, each to a fixed number; any other position,
 * and the sure button, only close the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.ContactListDialog;
import com.dordelix.best_learn.util.AppUtil;
import com.dordelix.best_learn.util.ConsultHelper;

class CallPhoneListener implements ContactListDialog.ContactListCallback {
	final CourseOrgDetailActivity activity;

	CallPhoneListener(CourseOrgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(Dialog dialog, int position) {
		if(position == 1){
			ConsultHelper.startConsult(activity.context, "1000000001");
		}else if(position == 2){
			AppUtil.callPhone(activity.context, "075500000000");
		}
		// The dialog closes after every selection, including positions that start nothing.
		if(dialog != null)
			dialog.dismiss();
	}

	@Override
	public void onSure(Dialog dialog) {
		if(dialog != null)
			dialog.dismiss();
	}
}
