/*
 * Dialog button handler that removes the first problem image on the comment detail screen. It
 * blanks ivProblem1, and if problem1FilePath held a path it resets it to an empty string.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

class ClearImageTwoListener implements DialogInterface.OnClickListener {
    ClearImageTwoListener(NightCourseCommentDetailActivity commentDetailActivity) {
        activity = commentDetailActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The view is cleared whether or not a path is recorded.
        this.activity.ivProblem1.setImageBitmap(null);
        if (!TextUtils.isEmpty(this.activity.problem1FilePath)) {
            this.activity.problem1FilePath = "";
            if (TextUtils.isEmpty(this.activity.problem1FilePath)) {
            }
        }
    }

    final NightCourseCommentDetailActivity activity;
}
