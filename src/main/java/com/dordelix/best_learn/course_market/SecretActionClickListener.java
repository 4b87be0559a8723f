/*
 * Opens the secret package course detail for the bound BookSecret, using the adapter's context.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.BookSecret;
import com.dordelix.best_learn.util.NavigationUtils;

/** Open secret package course. */
class SecretActionClickListener implements View.OnClickListener {
	SecretActionClickListener(ThreeGoodMySecretActivity.BookSecretAdapter holder, BookSecret secret) {
		this.holder = holder;
		this.secret = secret;
	}

	@Override
	public void onClick(View view) {
		// Performs the same navigation as SecretDownloadClickListener.
		NavigationUtils.openSecretPackageCourseDetail(this.holder.getContext(), this.secret);
	}

	private final BookSecret secret;

	final ThreeGoodMySecretActivity.BookSecretAdapter holder;
}
