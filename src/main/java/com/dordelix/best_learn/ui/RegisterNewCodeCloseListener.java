/*
 * Click listener that first dismisses the given dialog and then finishes the registration
 * activity.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.view.View;

class RegisterNewCodeCloseListener implements View.OnClickListener {
    final  RegisterNewNewCodeActivity owner;
    private final AlertDialog dialog;

    RegisterNewCodeCloseListener(RegisterNewNewCodeActivity owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before finish so it is not still showing when its host window
        // goes away.
        dialog.dismiss();
        owner.finish();
    }
}
