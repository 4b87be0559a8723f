/*
 * Sends the trimmed text from the input field as a search parameter to look up organisations for
 * the current course package and province.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.EditText;

/** Submit entered text. */
class SubmitTextClickListener2 implements View.OnClickListener {
	SubmitTextClickListener2(ThreeGoodLittleManXxxActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(View view) {
		// An empty result after trimming is still sent as it is.
		String text = editText.getText().toString().trim();
		// The loading dialog opens before the request, so its callback has to close it.
		activity.showLoading();
		activity.courseApi.getOrgsByParam(activity.coursePackage.getId(), activity.province, text);
	}

	private final EditText editText;

	final ThreeGoodLittleManXxxActivity activity;
}
