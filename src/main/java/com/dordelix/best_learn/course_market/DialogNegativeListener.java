/*
 * Dialog button handler that starts picking a photo through BitmapUtils2 for the reading edit
 * screen, then cancels the dialog so the chooser closes once the picker is launched.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.BitmapUtils2;

class DialogNegativeListener implements DialogInterface.OnClickListener {
    final EditReadingsActivity activity;

    DialogNegativeListener(EditReadingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BitmapUtils2.pickPhoto(activity);
        dialog.cancel();
    }
}
