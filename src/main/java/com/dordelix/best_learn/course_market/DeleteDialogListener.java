/*
 * When a dialog button is pressed, starts a new thread that runs DeleteRunnable with the id given
 * at construction, so the dialog callback returns at once.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

class DeleteDialogListener implements DialogInterface.OnClickListener {
    final AssignmentDatails2Activity activity;
    private final String id;

    DeleteDialogListener(AssignmentDatails2Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new DeleteRunnable(this, id)).start();
    }
}
