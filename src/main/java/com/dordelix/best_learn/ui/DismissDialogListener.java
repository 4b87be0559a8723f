/*
 * Click handler that closes the AlertDialog passed to its constructor when the bound view is
 * tapped.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    DismissDialogListener(MessageDetailActivity messageDetailActivity, AlertDialog alertDialog) {
        activity = messageDetailActivity;
        dialog = alertDialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }

    final MessageDetailActivity activity;
    private final AlertDialog dialog;
}
