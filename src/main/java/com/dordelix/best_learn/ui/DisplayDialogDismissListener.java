/*
 * Dismisses the AlertDialog passed at construction whenever the view this listener is attached to
 * in DisplayPageActivity2 is clicked.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.view.View;

class DisplayDialogDismissListener implements View.OnClickListener {
    final DisplayPageActivity2 host;
    private final AlertDialog dialog;

    DisplayDialogDismissListener(DisplayPageActivity2 activity, AlertDialog alertdialog) {
        host = activity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
