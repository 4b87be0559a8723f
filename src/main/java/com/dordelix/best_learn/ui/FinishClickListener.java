/*
 * Click handler that finishes HomeWorkRemarkActivity without setting a result or touching any
 * other state.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

/**
 * HomeWorkRemarkActivity 内部类
 */
class FinishClickListener implements View.OnClickListener {

	final HomeWorkRemarkActivity activity;
	
	FinishClickListener(HomeWorkRemarkActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
		activity.finish();
    }
}
