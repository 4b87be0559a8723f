/*
 * Loading dialog listener for LianZILianYinActivity: cancel only dismisses the dialog and keeps
 * the screen open, while confirm dismisses it and then finishes the activity.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.widget.LoadingDialog;

/**
 * LianZILianYinActivity 内部类
 */
class LianZIDialogListener implements LoadingDialog.DialogListener {

	final LianZILianYinActivity activity;
	
	LianZIDialogListener(LianZILianYinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(LoadingDialog dialog, View dialogView) {
		dialog.dismiss();
	}

	@Override
	public void onConfirm(LoadingDialog dialog, View dialogView) {
		// The dialog is dismissed before finish so it is closed before the activity goes away.
		dialog.dismiss();
		activity.finish();
	}

}
