/*
 * Click listener that dismisses the given dialog and then closes the registration activity.
 * Dismissing first keeps the dialog from outliving its window.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.view.View;

class RegisterNewCodeDismissFinishListener implements View.OnClickListener {
    final  RegisterNewNewCodeActivity owner;
    private final AlertDialog dialog;

    RegisterNewCodeDismissFinishListener(RegisterNewNewCodeActivity owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        owner.finish();
    }

}
