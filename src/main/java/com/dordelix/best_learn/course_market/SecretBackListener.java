/*
 * Click listener that closes the given MyThreeGoodSecretActivity by calling finish() on it.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class SecretBackListener implements View.OnClickListener {

	final MyThreeGoodSecretActivity activity;

	SecretBackListener(MyThreeGoodSecretActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}

}
