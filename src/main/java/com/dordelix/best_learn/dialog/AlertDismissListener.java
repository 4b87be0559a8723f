/*
 * Click listener that dismisses the AlertDialog passed in at construction and does nothing else
 * when its view is clicked.
 */
package com.dordelix.best_learn.dialog;

import android.app.AlertDialog;
import android.view.View;

class AlertDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;

    AlertDismissListener(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
