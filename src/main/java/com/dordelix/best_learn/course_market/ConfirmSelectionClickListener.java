/*
 * Confirm button of the grade dialog: it saves the chosen grade on the server and closes the
 * dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class ConfirmSelectionClickListener implements View.OnClickListener {

    final ContestFragment fragment;
    private final AlertDialog dialog;

    ConfirmSelectionClickListener(ContestFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Sends the grade last tapped in the dialog. ContestFragment.onResult handles the reply
        // and then opens the contest the user picked.
        fragment.presenter.updateChildGrade(fragment.selectedGrade);
        dialog.dismiss();
    }
}
