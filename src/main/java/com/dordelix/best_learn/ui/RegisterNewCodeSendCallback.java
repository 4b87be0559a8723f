/*
 * Handles the reply to the updateMoney request sent by RegisterNewCodeGetCodeListener, and ignores
 * results whose URL does not start with that request's template. On success, the payload is a
 * User: the registration success dialog is shown and the dialog is dismissed. On failure, the
 * payload is a message string shown as a toast, with a fixed fallback text when it is empty.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.widget.CustomToast;

class RegisterNewCodeSendCallback implements ResultCallback {
    final RegisterNewCodeGetCodeListener owner;
    private final Activity activity;
    private final AlertDialog dialog;

    RegisterNewCodeSendCallback(RegisterNewCodeGetCodeListener owner, Activity activity, AlertDialog dialog) {
        this.owner = owner;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(String url, Object object, boolean isSuccess) {
        // The URL prefix test is what ties a result to this request, since the same client may
        // report other calls.
        if (url.startsWith("http://client.example/ws/user.do?action=updateMoney&inviteUid={inviteUid}&username={username}")) {
            if (isSuccess) {
                // The success payload must be a User, or the cast throws ClassCastException.
                User user = (User) object;
                owner.owner.showRegisterSuccessDialog(user, activity);
                dialog.dismiss();
            } else {
                // The failure payload must be a String or null. A null or empty tip takes the
                // fallback toast below.
                String tip = (String) object;
                if (!StringChecker.isEmpty(tip)) {
                    CustomToast.make(owner.owner.context, tip).show();
                } else {
                    CustomToast.make(owner.owner.context, "请求失败").show();
                }
            }
        }
    }

}
