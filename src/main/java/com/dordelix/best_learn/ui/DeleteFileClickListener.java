/*
 * When a dialog button is pressed, starts a new thread that runs DeleteFileTask for the FileBean
 * given at construction.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

import com.dordelix.best_learn.pojo.FileBean;

/**
 * 评论夜课菜单删除文件点击事件监听器
 * @see com.dordelix.best_learn.ui.NightCourseCommentDetailActivity
 */
class DeleteFileClickListener implements DialogInterface.OnClickListener {
	final NightCourseCommentDetailActivity activity;
	private final FileBean file;
	DeleteFileClickListener(NightCourseCommentDetailActivity activity, FileBean file) {
		this.activity = activity;
		this.file = file;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A fresh thread is started on each click; the task keeps this listener and the file, and
		// nothing waits for it to end.
		new Thread(new DeleteFileTask(this, file)).start();
	}
}
