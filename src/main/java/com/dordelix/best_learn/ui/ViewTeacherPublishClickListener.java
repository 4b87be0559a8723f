/*
 * View click handler that closes the teacher activity's videoDialog, then opens
 * PublishCzTimePicActivity with videoPath as "url" and 16 as "type".
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.course_market.PublishCzTimePicActivity;

class ViewTeacherPublishClickListener implements View.OnClickListener {

	final ThreeGoodGroupCommentTeacherActivity activity;

	ViewTeacherPublishClickListener(
			ThreeGoodGroupCommentTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.videoDialog.dismiss();
		Intent intent = new Intent(activity, PublishCzTimePicActivity.class);
		intent.putExtra("url", activity.videoPath);
		// This matches the 16 passed to the video chooser in ShowTeacherPhotoOptionsListener.
		intent.putExtra("type", 16);
		activity.startActivity(intent);
	}
}
