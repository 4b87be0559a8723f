/*
 * Callback for LoginUserDialog that fills LoginActivity's username and password fields from the
 * user picked in the dialog.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.dialog.LoginUserDialog;
import com.dordelix.best_learn.pojo.User;

/**
 * LoginActivity 内部类
 */
class LoginUserCallback implements LoginUserDialog.OnUserSelectedListener {

	final LoginActivity activity;
	
	LoginUserCallback(LoginActivity activity) {
		this.activity = activity;
	}

	public void onUserSelected(User user) {
		// A null selection clears both fields instead of throwing, so an earlier pick's
		// credentials are not left in the form.
		if (user != null) {
			activity.userNameEdit.setText(user.getUsername());
			activity.passwordEdit.setText(user.getPassword());
		} else {
			activity.userNameEdit.setText("");
			activity.passwordEdit.setText("");
		}
	}
}
