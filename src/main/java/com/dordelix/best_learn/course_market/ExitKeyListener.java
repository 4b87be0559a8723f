/*
 * Shows an exit confirmation when the back key reaches a dialog, and reuses one CommonDialog kept
 * on the home fragment.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dordelix.best_learn.dialog.CommonDialog;

class ExitKeyListener implements DialogInterface.OnKeyListener{
	final HomeFragment fragment;
	ExitKeyListener(HomeFragment hf){
		fragment=hf;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (fragment.requestHelper == null) {
				fragment.requestHelper = new CommonDialog(fragment.activity);
			}
			fragment.requestHelper.setTitle("").setMessage("是否要退出应用？").setListener(new ExitDialogListener(this)).show();
			break;
		}
		// Returning false leaves the key event unconsumed, so the dialog's default key handling
		// still runs.
		return false;
	}
	

}
