/*
 * Handles a pick in an options dialog of ThreeGoodGroupCommentActivity. Item 0 opens the photo
 * upload dialog, and item 1 shows a new voice recording dialog.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class PhotoOptionsListener implements DialogInterface.OnClickListener {

	final ThreeGoodGroupCommentActivity activity;

	PhotoOptionsListener(ThreeGoodGroupCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.showUploadDialog();
		} else if (which == 1) {
			activity.new VoiceRecordDialog(activity).show();
		}
		// Runs for every item, including unhandled indexes.
		dialog.dismiss();
	}

}
