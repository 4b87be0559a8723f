/*
 * Dialog list handler that records the chosen course option on the activity and shows its name.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class CourseSelectListener implements DialogInterface.OnClickListener {

    final AddCourseActivity activity;

    CourseSelectListener(AddCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // options are stored 1-based
        activity.selectedOption = which+1;
        // which stays 0-based for the names array: tapping the first item stores 1 and shows
        // optionNames[0].
        activity.optionText.setText(activity.optionNames[which]);
    }

}
