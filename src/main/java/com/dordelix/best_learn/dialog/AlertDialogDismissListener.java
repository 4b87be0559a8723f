package com.dordelix.best_learn.dialog;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener whose only action is dismissing the AlertDialog given to its constructor; it
 * keeps no state beyond that reference.
 */
class AlertDialogDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;

    AlertDialogDismissListener(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
