/*
 * Dialog button handler that starts a photo capture for the slot selected on the activity. For
 * slot 11, 12 or 13, it stores the returned path in imagePath1, 2 or 3 and cancels the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.BitmapUtils2;

class TakePhotoListener implements DialogInterface.OnClickListener {
    final AssignmentActivity activity;
    TakePhotoListener(AssignmentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other slot changes no path and leaves the dialog open.
        if(activity.selectedSlot == 11) {
            activity.imagePath1 = BitmapUtils2.takePhoto(activity);
            dialog.cancel();
        } else if (activity.selectedSlot == 12) {
            activity.imagePath2 = BitmapUtils2.takePhoto(activity);
            dialog.cancel();
        } else if (activity.selectedSlot == 13) {
            activity.imagePath3 = BitmapUtils2.takePhoto(activity);
            dialog.cancel();
        }
    }
}
