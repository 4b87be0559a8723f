package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.view.View;

class RegisterNewCodeCloseListener implements View.OnClickListener {
    final  RegisterNewNewCodeActivity owner;
    private final AlertDialog dialog;

    RegisterNewCodeCloseListener(RegisterNewNewCodeActivity owner1, AlertDialog dialog) {
        owner = owner1;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closing the dialog also leaves the screen; it does not return to the form.
        dialog.dismiss();
        owner.finish();
    }
}
