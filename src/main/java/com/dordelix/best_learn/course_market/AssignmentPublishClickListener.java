/*
 * Click handler that closes the AssignmentActivity's warning dialog and then opens
 * PublishCzTimePicActivity, passing the fixed type 15 and the activity's videoPath as extras.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

/**
 * 作业
 */
class AssignmentPublishClickListener implements View.OnClickListener {

	final AssignmentActivity activity;

	AssignmentPublishClickListener(AssignmentActivity assignmentActivity) {
		this.activity = assignmentActivity;
	}

	@Override
	public void onClick(View v) {
		activity.warningDialog.dismiss();
		Intent intent = new Intent(activity, PublishCzTimePicActivity.class);
		intent.putExtra("type", 15);
		// videoPath is read at click time, so whatever value the activity holds then is the one
		// sent.
		intent.putExtra("url", activity.videoPath);
		activity.startActivity(intent);
	}
}
