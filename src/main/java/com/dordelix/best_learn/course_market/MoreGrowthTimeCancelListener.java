/*
 * Cancel action of the outer activity's warning dialog. It dismisses activity.warningDialog, which
 * is read at tap time.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class MoreGrowthTimeCancelListener implements View.OnClickListener {
	final MoreGrowthTimeActivity activity;

	MoreGrowthTimeCancelListener(MoreGrowthTimeActivity moreGrowthTimeActivity) {
		this.activity = moreGrowthTimeActivity;
	}

	@Override
	public void onClick(View v) {
		activity.warningDialog.dismiss();
	}
}
