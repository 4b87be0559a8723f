/*
 * Dismisses the supplied dialog when tapped and does nothing more. The activity reference is kept
 * but never read in onClick.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class MineGrowthTimeDismissListener implements View.OnClickListener {
	final MineGrowthTimeActivity activity;
	private final AlertDialog dialog;

	MineGrowthTimeDismissListener(MineGrowthTimeActivity mineGrowthTimeActivity, AlertDialog alertDialog) {
		this.activity = mineGrowthTimeActivity;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
