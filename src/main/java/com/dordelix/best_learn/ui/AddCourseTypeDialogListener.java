package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.util.Log;

class AddCourseTypeDialogListener implements DialogInterface.OnClickListener {
    final AddCourseActivity owner;

    AddCourseTypeDialogListener(AddCourseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This only logs the chosen type; courseType is read here, not changed.
        Log.i("TAG", "======>>>确定成绩类型 " + owner.courseType);
    }
}
