/*
 * Records the grade dialog's selection from checkbox changes and applies the new checked state to
 * the button.
 */
package com.dordelix.best_learn.dialog;

import android.widget.CompoundButton;

class GradeCheckedChangeListener implements GradeChooseDialog.GradeAdapter.CheckListener {
    final GradeChooseDialog owner;

    GradeCheckedChangeListener(GradeChooseDialog gradeChooseDialog) {
        owner = gradeChooseDialog;
    }

    @Override
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked, int position) {
        // Only checking updates selectedGrade; unchecking row 2 leaves it at 2, so the dialog
        // keeps the last position that was checked.
        if (isChecked) {
            owner.selectedGrade=position;
        }
        buttonView.setChecked(isChecked);
    }
}
