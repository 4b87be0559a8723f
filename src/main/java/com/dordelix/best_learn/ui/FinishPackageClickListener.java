/*
 * View click handler that finishes the ThreegoodPackageNewActivity it was built with, closing that
 * screen.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

class FinishPackageClickListener implements View.OnClickListener {

	final ThreegoodPackageNewActivity activity;

	FinishPackageClickListener(ThreegoodPackageNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
