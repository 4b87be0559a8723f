/*
 * Opens the secret order detail for the bound BookSecret, passing mode 2 to NavigationUtils.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.BookSecret;
import com.dordelix.best_learn.util.NavigationUtils;

/** Open secret order detail with mode 2. */
class SecretShareClickListener implements View.OnClickListener {
	SecretShareClickListener(ThreeGoodMySecretActivity.BookSecretAdapter holder, BookSecret secret) {
		this.holder = holder;
		this.secret = secret;
	}

	@Override
	public void onClick(View view) {
		// SecretSaveClickListener makes the same call with 1 as its mode.
		NavigationUtils.openSecretOrderDetail(this.holder.getContext(), this.secret, 2);
	}

	private final BookSecret secret;

	final ThreeGoodMySecretActivity.BookSecretAdapter holder;
}
