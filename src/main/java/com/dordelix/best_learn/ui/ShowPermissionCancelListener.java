/*
 * Opens the photo picker through BitmapUtils2.pickPhoto when the dialog button is pressed, then
 * cancels the dialog.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.BitmapUtils2;

/**
 * 评论夜课图文推荐选择图片对话框的按钮监听器
 * @see com.dordelix.best_learn.ui.NightCourseCommentDetailActivity
 */
class ShowPermissionCancelListener implements DialogInterface.OnClickListener {
	final NightCourseCommentDetailActivity activity;
	
	ShowPermissionCancelListener(NightCourseCommentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Unlike takePhoto in the capture listeners, no path is returned or stored here.
		BitmapUtils2.pickPhoto(activity);
		dialog.cancel();
	}
	
}
