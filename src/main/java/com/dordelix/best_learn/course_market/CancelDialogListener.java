/*
 * Handler for the cancel button of the dialog opened by showMessageDialog: a click only dismisses
 * the dialog it was built with.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final CourseCommentFragment2 fragment;

    private final AlertDialog dialog;

    CancelDialogListener(CourseCommentFragment2 fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
