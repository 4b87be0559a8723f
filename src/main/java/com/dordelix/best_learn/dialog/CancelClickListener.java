/*
 * Closes the recommended-URL dialog without submitting; ticked ids stay in selectedIds because
 * show() does not rebuild an already built view.
 */
package com.dordelix.best_learn.dialog;

import android.util.Log;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final RecommendUrlDialog dialog;

	CancelClickListener(RecommendUrlDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View paramView) {
		Log.i(RecommendUrlDialog.TAG, "======>>> btn_cancel click!");
		// 关闭窗体
		this.dialog.dismiss();
	}

}
