/*
 * Plays the activity's videoUrl when the view is clicked, reading the field at click time so the
 * latest value is used.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class PickPicClickListener implements View.OnClickListener {
	final PublishCzTimePicActivity activity;

	PickPicClickListener(PublishCzTimePicActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		NavigationUtils.playVideoUrl(this.activity, this.activity.videoUrl);
	}
}
