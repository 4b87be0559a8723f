package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

/**
 * 用户注册选择年级时的事件监听器
 * @see com.dordelix.best_learn.ui.RegisterActivity
 */
class RegisterGradeSelectListener implements DialogInterface.OnClickListener {
	
	final RegisterActivity activity;
	private final String[] items;
	
	RegisterGradeSelectListener(RegisterActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Grades are stored one-based: index 0 gives yearId 1, and the label comes from the
		// same array.
		activity.yearId = which + 1;
		activity.yearView.setText(items[which]);
	}
	
}
