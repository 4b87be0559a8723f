/*
 * Stores the course type picked in the dialog and shows its label on the publish page.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

/**
 * 发布课程页选择课程类型时的事件监听器
 * @see com.dordelix.best_learn.ui.AddCourseActivity
 */
class CourseTypeSelectListener implements DialogInterface.OnClickListener {
	
	final AddCourseActivity activity;
	
	CourseTypeSelectListener(AddCourseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Types are one-based: row 0 gives courseType 1. courseTypes must list labels in dialog
		// order.
		activity.courseType = which + 1;
		activity.courseTypeText.setText(activity.courseTypes[which]);
	}
}
