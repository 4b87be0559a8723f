/*
 * Cancel button of the grade dialog: it closes the dialog without sending a grade.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener5 implements View.OnClickListener {

    final ContestFragment fragment;
    private final AlertDialog dialog;

    DismissClickListener5(ContestFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // selectedGrade keeps whatever grade was last tapped.
        dialog.dismiss();
    }
}
