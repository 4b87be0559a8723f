/*
 * Handles the grade dialog's cancel button by calling the registered listener's onCancel with the
 * dialog; with no listener registered, the click does nothing.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class CancelButtonListener implements View.OnClickListener {
    final GradeChooseDialog owner;

    CancelButtonListener(GradeChooseDialog gradeChooseDialog) {
        owner = gradeChooseDialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.confirmListener != null) {
            owner.confirmListener.onCancel(owner);
        }
    }
}
