/*
 * Midday variant of the comment list: sets midday before onCreate reads it.
 */
package com.dordelix.best_learn.ui;

/**
 * 午间课程点评列表（家长查看），点击进入点评详情
 */
public class MiddayCourseCommentListActivity extends NightCourseCommentListActivity {

	public MiddayCourseCommentListActivity() {
		midday = true;
	}
}
