/*
 * Click handler whose only effect is finishing the PayRecordActivity it was built with, which
 * closes that screen.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class PayRecordCloseClickListener implements View.OnClickListener {

	final PayRecordActivity activity;

	PayRecordCloseClickListener(PayRecordActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
