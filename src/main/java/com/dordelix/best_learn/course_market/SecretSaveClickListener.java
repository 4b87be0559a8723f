/*
 * Opens the secret order detail for the bound BookSecret, passing mode 1 to NavigationUtils.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.BookSecret;
import com.dordelix.best_learn.util.NavigationUtils;

/** Open secret order detail with mode 1. */
class SecretSaveClickListener implements View.OnClickListener {
	SecretSaveClickListener(ThreeGoodMySecretActivity.BookSecretAdapter holder, BookSecret secret) {
		this.holder = holder;
		this.secret = secret;
	}

	@Override
	public void onClick(View view) {
		// SecretShareClickListener makes the same call with 2 as its mode.
		NavigationUtils.openSecretOrderDetail(this.holder.getContext(), this.secret, 1);
	}

	private final BookSecret secret;

	final ThreeGoodMySecretActivity.BookSecretAdapter holder;
}
