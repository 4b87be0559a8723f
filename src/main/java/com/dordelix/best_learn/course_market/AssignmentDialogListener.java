package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

/**
 * 作业选择对话框，选择监听
 */
class AssignmentDialogListener implements DialogInterface.OnClickListener {
    /**
     * Item 0 calls chooseOrPick, item 1 opens the recording dialog. The dialog closes after any choice.
     */
    final AssignmentActivity activity;
    AssignmentDialogListener(AssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        if (item == 0) {
            activity.chooseOrPick();
        }
        else if (item == 1) {
            activity.new RecordAudioDialog(activity).show();
        }
        dialog.dismiss();
    }
}
