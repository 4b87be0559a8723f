/*
 * View click handler that closes the warningDialog, then opens PublishCzTimePicActivity with the
 * activity's videoPath as "url" and 14 as "type".
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.course_market.PublishCzTimePicActivity;

class ViewPublishClickListener implements View.OnClickListener {

	final ThreeGoodGroupCommentActivity activity;

	ViewPublishClickListener(ThreeGoodGroupCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.warningDialog.dismiss();
		Intent intent = new Intent(activity, PublishCzTimePicActivity.class);
		intent.putExtra("url", activity.videoPath);
		// This matches the 14 passed to the video chooser in ShowPhotoOptionsClickListener.
		intent.putExtra("type", 14);
		activity.startActivity(intent);
	}
}
