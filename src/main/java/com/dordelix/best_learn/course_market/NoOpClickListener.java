/*
 * Click listener for the comment adapter whose onClick is empty, so a view given this listener
 * responds to a click with no action.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

/**
 *
 * 不响应点击事件
 */
class NoOpClickListener implements View.OnClickListener {
	final CheckParentsEvaluateActivity.CourseCommentAdapter holder;

	NoOpClickListener(CheckParentsEvaluateActivity.CourseCommentAdapter courseCommentAdapter) {
		holder = courseCommentAdapter;
	}

	@Override
	public void onClick(View v) {
	}
}
