/*
 * Closes the given dialog on click and does nothing else; the activity reference is only stored.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.view.View;

class DismissClickListener3 implements View.OnClickListener {
	final PaymentOrderActivity activity;
	private final Dialog dialog;

	DismissClickListener3(PaymentOrderActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
