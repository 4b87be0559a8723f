/*
 * Finishes the JinRiActivity it was given when the attached view is clicked.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class JinRiBackClickListener implements View.OnClickListener{
	final JinRiActivity activity;
	JinRiBackClickListener(JinRiActivity ja){
		activity=ja;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
