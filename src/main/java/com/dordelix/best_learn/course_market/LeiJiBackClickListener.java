/*
 * Finishes the LeiJiActivity it was given when the attached view is clicked.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class LeiJiBackClickListener implements View.OnClickListener{
	final LeiJiActivity activity;
	LeiJiBackClickListener(LeiJiActivity a){
		activity=a;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
