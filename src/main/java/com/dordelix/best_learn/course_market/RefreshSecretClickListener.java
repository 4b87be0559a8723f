/*
 * Reloads the secret data: it opens the loading dialog, then calls whyUploadInspiration on the
 * activity's secretRequest.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

/** Show loading and send the secret request. */
class RefreshSecretClickListener implements View.OnClickListener {
	RefreshSecretClickListener(ThreeGoodMySecretActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.showLoading();
		this.activity.secretRequest.whyUploadInspiration();
	}

	final ThreeGoodMySecretActivity activity;
}
