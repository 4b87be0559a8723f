/*
 * Finishes the owning MingXiActivity when the attached view is tapped, which closes that screen.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class MingXiCloseListener implements View.OnClickListener {
	final MingXiActivity activity;

	MingXiCloseListener(MingXiActivity mingXiActivity) {
		this.activity = mingXiActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
