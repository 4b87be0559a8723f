/*
 * Submits the ticked URL ids; the dialog closes only when the save reply reports success in
 * onResult.
 */
package com.dordelix.best_learn.dialog;

import android.util.Log;
import android.view.View;

class SureClickListener implements View.OnClickListener {

	final RecommendUrlDialog dialog;

	SureClickListener(RecommendUrlDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View paramView) {
		Log.i(RecommendUrlDialog.TAG, "======>>> btn_sure click!");
		this.dialog.submitSelected();
	}

}
