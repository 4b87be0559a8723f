/*
 * Dialog button handler on the lost-password screen. It re-enables the get-code button and then
 * closes the dialog, so a code can be requested again.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.view.View;

class ResendEnableDismissListener implements View.OnClickListener {
    ResendEnableDismissListener(LostPasswordActivity lostPasswordActivity, AlertDialog alertDialog) {
        activity = lostPasswordActivity;
        dialog = alertDialog;
    }

    public void onClick(View view) {
        activity.getCodeButton.setEnabled(true);
        dialog.dismiss();
    }

    final LostPasswordActivity activity;
    private final AlertDialog dialog;
}
