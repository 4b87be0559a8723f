/*
 * Dialog button handler that clears the image chosen on the reading edit screen. It empties the
 * image view, resets payType to "0" only when it is non-empty, and blanks the stored picture path.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;
import android.text.TextUtils;

class ClearImageDialogListener implements DialogInterface.OnClickListener {
    final EditReadingsActivity activity;

    ClearImageDialogListener(EditReadingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.graphicImage.setImageBitmap(null);
        if (!TextUtils.isEmpty(activity.payType)) {
            activity.payType = "0";
            TextUtils.isEmpty(activity.payType);
        }
        activity.picturePath = "";
    }
}
