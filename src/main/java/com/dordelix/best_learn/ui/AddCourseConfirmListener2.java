/*
 * Handles the confirm button of a course-choice dialog in AddCourseActivity by logging the host's
 * selectedOption as it stands at click time; nothing else changes.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.util.Log;

class AddCourseConfirmListener2 implements DialogInterface.OnClickListener {
    final AddCourseActivity host;

    AddCourseConfirmListener2(AddCourseActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i("TAG", (new StringBuilder("======>>>确定科目 ")).append(host.selectedOption).toString());
    }
}
