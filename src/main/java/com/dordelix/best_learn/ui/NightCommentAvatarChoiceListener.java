package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class NightCommentAvatarChoiceListener implements DialogInterface.OnClickListener {
    NightCommentAvatarChoiceListener(NightCourseCommentDetailActivity commentDetailActivity) {
        activity = commentDetailActivity;
    }

    /**
     * Item 0 shows the attachment actions and item 1 opens the recording dialog. The dialog is
     * dismissed for any choice.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.showAttachmentActions();
        } else if (which == 1) {
            activity.new VoiceRecordDialog(activity).show();
        }
        dialog.dismiss();
    }

    final NightCourseCommentDetailActivity activity;
}
