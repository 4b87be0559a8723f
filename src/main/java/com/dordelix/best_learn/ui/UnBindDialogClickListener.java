/*
 * Click handler for a dialog button that dismisses the dialog, sets result code 1111 on the
 * activity and finishes it.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.view.View;

class UnBindDialogClickListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final UnBindOrgActivity activity;

    UnBindDialogClickListener(UnBindOrgActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps the dialog's window from leaking when the activity finishes.
        dialog.dismiss();
        // setResult has to come before finish for the caller to receive 1111.
        activity.setResult(1111);
        activity.finish();
    }
}
