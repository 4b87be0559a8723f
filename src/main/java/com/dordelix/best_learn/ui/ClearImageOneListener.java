/*
 * Dialog button handler that clears the first graphic attachment on the comment detail screen. It
 * blanks ivGraphic1, and if graphicFilePath was set it resets the path to an empty string.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

class ClearImageOneListener implements DialogInterface.OnClickListener {
    ClearImageOneListener(NightCourseCommentDetailActivity commentDetailActivity) {
        activity = commentDetailActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The image view is cleared even when no path is stored.
        this.activity.ivGraphic1.setImageBitmap(null);
        if (!TextUtils.isEmpty(this.activity.graphicFilePath)) {
            this.activity.graphicFilePath = "";
            if (TextUtils.isEmpty(this.activity.graphicFilePath)) {
            }
        }
    }

    final NightCourseCommentDetailActivity activity;
}
