/*
 * Closes the given dialog when its cancel button is tapped. The stored activity is held but not
 * used in the click.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class MineGrowthTimeCancelListener implements View.OnClickListener {
	final MineGrowthTimeActivity activity;
	private final AlertDialog dialog;

	MineGrowthTimeCancelListener(MineGrowthTimeActivity mineGrowthTimeActivity, AlertDialog alertDialog) {
		this.activity = mineGrowthTimeActivity;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
