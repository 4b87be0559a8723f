/*
 * Handles the exit confirmation dialog: confirming closes every activity, clears the current user
 * and finishes the home fragment's activity, while cancelling only dismisses.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.util.Log;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.dialog.CommonDialog;

class ExitDialogListener implements CommonDialog.CommonDialogListener{
	final ExitKeyListener listener;
	ExitDialogListener(ExitKeyListener ekl){
		listener=ekl;
	}
	@Override
	public void onSure(Dialog dialog) {
		if(dialog != null) dialog.dismiss();
		StarApplication.finishAllActivities();
		// Clearing the user is skipped when no application instance exists.
		if(StarApplication.getInstance()!=null){
			StarApplication.getInstance().setCurrentUser(null);
		}
		Log.e("getActivity().finish()", "getActivity().finish()");
		listener.fragment.getActivity().finish();
	}

	@Override
	public void onCancel(Dialog dialog) {
		if(dialog != null) dialog.dismiss();
		
	}

}
