/*
 * Row click handler for the delete control in the paper list; on tap it only writes a log line and
 * removes nothing.
 */
package com.dordelix.best_learn.ui;

import android.util.Log;
import android.view.View;

class DeleteRecordListener implements View.OnClickListener {

	final EradicateBlindSpotActivity.PaperAdapter holder;

	DeleteRecordListener(EradicateBlindSpotActivity.PaperAdapter holder) {
		this.holder = holder;
	}
	@Override
	public void onClick(View v) {
		Log.i(EradicateBlindSpotActivity.tag, "======>>>viewHold.tv_check删除");
	}

}
