/*
 * Dialog button handler that removes the second problem image on the comment detail screen. It
 * blanks ivProblem2, and if problem2FilePath held a path it resets it to an empty string.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

class ClearImageThreeListener implements DialogInterface.OnClickListener {
    ClearImageThreeListener(NightCourseCommentDetailActivity commentDetailActivity) {
        activity = commentDetailActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The view is cleared whether or not a path is recorded.
        this.activity.ivProblem2.setImageBitmap(null);
        if (!TextUtils.isEmpty(this.activity.problem2FilePath)) {
            this.activity.problem2FilePath = "";
            if (TextUtils.isEmpty(this.activity.problem2FilePath)) {
            }
        }
    }

    final NightCourseCommentDetailActivity activity;
}
