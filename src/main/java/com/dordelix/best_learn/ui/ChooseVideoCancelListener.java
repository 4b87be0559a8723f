/*
 * Starts photo capture through BitmapUtils2.takePhoto when the chooser button is pressed, keeps
 * the returned path in problem2Path, then cancels the chooser dialog.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.BitmapUtils2;

/**
 * 评论夜课关注问题2选择图片对话框的按钮监听器，所得路径存入 problem2Path
 * @see com.dordelix.best_learn.ui.NightCourseCommentDetailActivity
 */
class ChooseVideoCancelListener implements DialogInterface.OnClickListener {
	final NightCourseCommentDetailActivity activity;
	ChooseVideoCancelListener(NightCourseCommentDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Overwrites any earlier problem2Path; the path is stored before the dialog closes.
		activity.problem2Path = BitmapUtils2.takePhoto(activity);
		dialog.cancel();
	}
}
