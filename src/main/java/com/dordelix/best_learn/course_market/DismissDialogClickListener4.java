/*
 * Closes the given AlertDialog on click; showReplyDialog attaches it to the dialog's second
 * button, so the reply dialog can be left without sending anything.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener4 implements View.OnClickListener {
    final TeacherCommentFragment outer;

    private final AlertDialog dialog;

    DismissDialogClickListener4(TeacherCommentFragment outer, AlertDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
