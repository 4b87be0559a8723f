/*
 * Cancel listener for dialogs of the comment activity whose onCancel does nothing, so cancelling
 * such a dialog triggers no further action.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

/**
 * GoodLearningAddCommentActivity 内部类
 */
class EmptyCancelListener implements DialogInterface.OnCancelListener {

	final GoodLearningAddCommentActivity activity;
	
	EmptyCancelListener(GoodLearningAddCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		
	}
}
