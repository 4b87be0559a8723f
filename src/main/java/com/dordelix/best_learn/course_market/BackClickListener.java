/*
 * Finishes the given AppointManageActivity when the bound view is tapped, so the user goes back to
 * the previous screen.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final AppointManageActivity activity;

	BackClickListener(AppointManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
