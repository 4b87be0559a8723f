/*
 * Reaction to an empty account list: closes the dialog, shows a toast saying no saved login
 * exists, and reports a null user to the selection listener when one is set.
 */
package com.dordelix.best_learn.dialog;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class LoginUserEmptyCallback implements LoginUserDialog.EmptyListCallback {
    final LoginUserDialog dialog;

    LoginUserEmptyCallback(LoginUserDialog loginUserDialog) {
        super();
        this.dialog = loginUserDialog;
    }

    @Override
    public void onEmptyList() {
        dialog.dismiss();
        ToastUtils.showToast(
                dialog.context,
                dialog.context.getResources().getString(R.string.tip_have_no_user_login_info));
        if (dialog.listener != null) {
            dialog.listener.onUserSelected(null);
        }
    }
}
