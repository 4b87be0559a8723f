/*
 * Click handler that dismisses a given AlertDialog, sets result code 1111 on the comment activity
 * and finishes it, so the calling screen receives 1111 as its result code.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * GoodLearningAddCommentActivity 内部类
 */
class DismissAndFinishClickListener implements View.OnClickListener {

    final GoodLearningAddCommentActivity activity;
	
	private final AlertDialog dialog;
	
    DismissAndFinishClickListener(GoodLearningAddCommentActivity activity, AlertDialog dialog) {
    	this.activity = activity;
	    this.dialog = dialog;
    }

	public void onClick(View v) {
		dialog.dismiss();
		activity.setResult(1111);
		activity.finish();
	}
}
