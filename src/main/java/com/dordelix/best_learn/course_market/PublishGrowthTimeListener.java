/*
 * Confirm action of the warning dialog. It closes the dialog, then opens the publish screen with
 * the activity's videoPath under "url" and the constant 11 under "type".
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

class PublishGrowthTimeListener implements View.OnClickListener {
	final MoreGrowthTimeActivity activity;

	PublishGrowthTimeListener(MoreGrowthTimeActivity moreGrowthTimeActivity) {
		this.activity = moreGrowthTimeActivity;
	}

	@Override
	public void onClick(View v) {
		// warningDialog and videoPath are read from the activity at tap time, so their current
		// values are used.
		activity.warningDialog.dismiss();
		Intent intent = new Intent(activity, PublishCzTimeActivity.class);
		intent.putExtra("url", activity.videoPath);
		intent.putExtra("type", 11);
		activity.startActivity(intent);
	}
}
