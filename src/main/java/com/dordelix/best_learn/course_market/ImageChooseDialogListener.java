/*
 * Dialog button handler that starts taking a photo through BitmapUtils2.takePhoto and keeps the
 * returned path in the activity's picturePath, where the edit screen can find it later, then
 * cancels the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.BitmapUtils2;

class ImageChooseDialogListener implements DialogInterface.OnClickListener {
    final EditReadingsActivity activity;

    ImageChooseDialogListener(EditReadingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.picturePath = BitmapUtils2.takePhoto(activity);
        dialog.cancel();
    }
}
