/*
 * On click, passes the grade dialog and its selectedGrade to the registered listener's onSure;
 * selectedGrade is 0 if nothing was ever checked, and without a listener the click is ignored.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

//确定按钮listener
class SureClickListener2 implements View.OnClickListener {

    final GradeChooseDialog owner;

    SureClickListener2(GradeChooseDialog gradeChooseDialog) {
        owner = gradeChooseDialog;
    }

    @Override
    public void onClick(View v) {

            if (owner.confirmListener != null) {
                owner.confirmListener.onSure(owner, owner.selectedGrade);
            }
       }

}
