/*
 * Click handler that dismisses the AlertDialog passed in; the activity reference is stored but the
 * click does not use it.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CommentRecordActivity activity;
    private final AlertDialog dialog;

    DismissDialogClickListener(CommentRecordActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
