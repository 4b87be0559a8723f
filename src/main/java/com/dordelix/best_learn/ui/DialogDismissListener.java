/*
 * Click listener that only dismisses the dialog it was given; the registration activity stays
 * open, unlike the close listeners that also call finish.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final RegisterNewNewCodeActivity owner;
    private final AlertDialog dialog;

    DialogDismissListener(RegisterNewNewCodeActivity owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
