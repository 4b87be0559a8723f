/*
 * Closes the given AlertDialog on click; showCommentReplyDialog attaches it to the dialog's second
 * button, so the dialog can be left without sending anything.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final TeacherCommentFragment outer;

    private final AlertDialog dialog;

    CancelDialogClickListener(TeacherCommentFragment outer, AlertDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
