/*
 * Click handler for book secret rows that performs no action.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

/** Empty secret click. */
class EmptySecretClickListener implements View.OnClickListener {
	EmptySecretClickListener(ThreeGoodMySecretActivity.BookSecretAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
	}

	final ThreeGoodMySecretActivity.BookSecretAdapter holder;
}
