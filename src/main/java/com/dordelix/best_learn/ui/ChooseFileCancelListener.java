package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.BitmapUtils2;

/**
 * 评论夜课图文推荐选择图片对话框的按钮监听器，所得路径存入 graphicPath
 * @see com.dordelix.best_learn.ui.NightCourseCommentDetailActivity
 */
class ChooseFileCancelListener implements DialogInterface.OnClickListener {
	final NightCourseCommentDetailActivity activity;
	
	ChooseFileCancelListener(NightCourseCommentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The path returned by takePhoto replaces any earlier graphicPath before the chooser
		// dialog is cancelled.
		activity.graphicPath = BitmapUtils2.takePhoto(activity);
		dialog.cancel();
	}
	
}
