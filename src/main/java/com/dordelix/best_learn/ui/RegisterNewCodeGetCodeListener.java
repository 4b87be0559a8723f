/*
 * Click listener that creates a new ApiClient and sends an updateMoney request with the activity's
 * inviteUid and registeredUsername. It then attaches a RegisterNewCodeSendCallback carrying the
 * dialog, so the reply can close it.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.dordelix.best_learn.api.ApiClient;

class RegisterNewCodeGetCodeListener implements View.OnClickListener {
    final  RegisterNewNewCodeActivity owner;
    private final Activity activity;
    private final AlertDialog dialog;

    RegisterNewCodeGetCodeListener(RegisterNewNewCodeActivity owner, Activity activity, AlertDialog dialog) {
        this.owner = owner;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        ApiClient apiclient = new ApiClient(activity);
        apiclient.updateMoney(owner.inviteUid, owner.registeredUsername);
        // The callback receives this listener as its owner so it can reach the activity's success
        // dialog and context.
        apiclient.addListener(new RegisterNewCodeSendCallback(this, activity, dialog));
    }

}
