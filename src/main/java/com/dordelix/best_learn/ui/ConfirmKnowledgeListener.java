/*
 * Dialog button handler that only writes a log line under the activity's tag; the button index and
 * the held activity go unused.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.util.Log;

class ConfirmKnowledgeListener implements DialogInterface.OnClickListener {
	
	final EradicateBlindSpotActivity activity;

	ConfirmKnowledgeListener(EradicateBlindSpotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i(EradicateBlindSpotActivity.tag, "======>>>确定选择知识点 ");
	}
}
