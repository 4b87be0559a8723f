/*
 * Starts an organization search for the current course package using the typed text.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.EditText;

class SubmitTextClickListener implements View.OnClickListener {
	final PaymentOrderActivity activity;
	private final EditText text;

	SubmitTextClickListener(PaymentOrderActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	public void onClick(View view) {
		// Trimmed, so an entry of only spaces searches with an empty string.
		String str = this.text.getText().toString().trim();
		this.activity.showLoading();
		this.activity.packageApi.searchOrganizations(this.activity.coursePackage.getId(), this.activity.searchParam, str);
	}
}
