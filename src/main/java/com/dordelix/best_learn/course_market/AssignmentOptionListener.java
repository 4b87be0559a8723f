/*
 * Maps a tapped entry in the attachment menu to an action on the owning AssignmentActivity.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

import com.dordelix.best_learn.dialog.PhotoDialogHelper;

/**
 * Handles the three-item attachment menu: option 0 is chooseOrPick, 1 the recording dialog and 2 the
 * video dialog.
 */
class AssignmentOptionListener implements DialogInterface.OnClickListener {

    final AssignmentActivity activity;

    AssignmentOptionListener(AssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int option) {
        if (option == 0) {
            activity.chooseOrPick();
        } else if (option == 1) {
            // The recording dialog is an inner class of AssignmentActivity, so it is created
            // through the activity instance.
            activity.new RecordAudioDialog(activity).show();
        } else if (option == 2) {
            PhotoDialogHelper.showSelectVideoDialog(activity, 15);
        }
        // The menu is dismissed after every tap, including an index outside 0 to 2, which does
        // nothing else.
        dialog.dismiss();
    }
}
