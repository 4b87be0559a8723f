/*
 * Finishes the registration page when the dialog button is pressed, whichever button it was.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

/**
 * 用户注册页退出事件监听器
 * @see com.dordelix.best_learn.ui.RegisterActivity
 */
class RegisterExitClickListener implements DialogInterface.OnClickListener {
	
	final RegisterActivity activity;
	
	RegisterExitClickListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
