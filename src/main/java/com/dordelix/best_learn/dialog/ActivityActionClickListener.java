/*
 * Click listener for an AlertDialog option: it first calls PhotoDialogHelper.pickVideo with the
 * activity and then dismisses the dialog, so the dialog closes once that call returns.
 */
package com.dordelix.best_learn.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class ActivityActionClickListener implements View.OnClickListener {
    private final Activity activity;
    private final AlertDialog dialog;

    ActivityActionClickListener(final Activity activity,
            final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PhotoDialogHelper.pickVideo(activity);
        dialog.dismiss();
    }
}
