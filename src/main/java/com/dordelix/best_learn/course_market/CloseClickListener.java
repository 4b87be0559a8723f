/*
 * Click listener that finishes the CheckParentsEvaluateActivity it holds, which closes that
 * screen.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

/**
 *
 * 用于关闭activity的监听器
 */
class CloseClickListener implements View.OnClickListener {
	final CheckParentsEvaluateActivity activity;

	CloseClickListener(CheckParentsEvaluateActivity checkParentsEvaluateActivity) {
		activity = checkParentsEvaluateActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
