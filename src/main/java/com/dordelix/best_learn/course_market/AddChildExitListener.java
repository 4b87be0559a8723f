/*
 * Dialog button handler that dismisses the dialog, then ends the AddChildInfo activity after
 * setting result code 222222 for its caller.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

class AddChildExitListener implements DialogInterface.OnClickListener {
    final AddChildInfo activity;

    AddChildExitListener(AddChildInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(222222);
        activity.finish();
    }
}
