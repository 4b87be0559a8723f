/*
 * When a saved user is picked in LoginUserDialog, copies that user's name and password into the
 * login activity's two input fields. A null selection clears both fields instead.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.dialog.LoginUserDialog;

class LoginAutoFillCallback implements LoginUserDialog.OnUserSelectedListener {
    LoginAutoFillCallback(LoginActivitybak loginActivitybak) {
        loginActivity = loginActivitybak;
    }

    public void onUserSelected(User user) {
        if (user != null) {
            loginActivity.userNameInput.setText(user.getUsername());
            loginActivity.passwordInput.setText(user.getPassword());
        } else {
            loginActivity.userNameInput.setText("");
            loginActivity.passwordInput.setText("");
        }
    }

    final LoginActivitybak loginActivity;
}
