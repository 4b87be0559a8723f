/*
 * Click listener that finishes the AddChildInfo activity it holds.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

/**
 *
 * 用于关闭activity的监听器
 */
class FinishClickListener implements View.OnClickListener {

	final AddChildInfo activity;

	FinishClickListener(AddChildInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
