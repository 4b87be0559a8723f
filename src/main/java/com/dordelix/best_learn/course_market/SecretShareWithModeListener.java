/*
 * Opens the customer demand page for the bound BookSecret, passing the fixed values 2 and 0.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.BookSecret;
import com.dordelix.best_learn.util.NavigationUtils;

/** Open secret customer demand page with selected mode. */
class SecretShareWithModeListener implements View.OnClickListener {
	SecretShareWithModeListener(ThreeGoodMySecretActivity.BookSecretAdapter holder, BookSecret secret) {
		this.holder = holder;
		this.secret = secret;
	}

	@Override
	public void onClick(View view) {
		// Neither argument depends on the click or the row, so every row opens the page the same
		// way.
		NavigationUtils.openCustomerDemandForSecret(this.holder.getContext(), this.secret, 2, 0);
	}

	private final BookSecret secret;

	final ThreeGoodMySecretActivity.BookSecretAdapter holder;
}
