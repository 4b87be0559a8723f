/*
 * Handles a pick in the three-item media dialog of ThreeGoodGroupCommentActivity. It opens the
 * photo upload dialog, a new voice recording dialog, or the video chooser, then dismisses the
 * options dialog.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

import com.dordelix.best_learn.dialog.PhotoDialogHelper;

class ShowPhotoOptionsClickListener implements DialogInterface.OnClickListener {

	final ThreeGoodGroupCommentActivity activity;

	ShowPhotoOptionsClickListener(ThreeGoodGroupCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 0: photo, 1: voice recording, 2: video
		if (which == 0) {
			activity.showUploadDialog();
		} else if (which == 1) {
			activity.new VoiceRecordDialog(activity).show();
		} else if (which == 2) {
			// 14 is the same type value that ViewPublishClickListener sends with the video path.
			PhotoDialogHelper.showSelectVideoDialog(activity, 14);
		}
		dialog.dismiss();
	}

}
