package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.PhotoUtils;

/**
 * Camera choice: the returned path is kept so the taken photo can be found afterwards.
 */
class ImageChooseDialogListener implements DialogInterface.OnClickListener {
    final EditReadingsActivity activity;

    ImageChooseDialogListener(EditReadingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.picturePath = PhotoUtils.openCamera(activity);
        dialog.cancel();
    }
}
