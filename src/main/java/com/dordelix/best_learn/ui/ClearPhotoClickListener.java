/*
 * Clears the graphic attachment: its preview image is emptied and its uploaded file path is reset.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 评论夜课菜单清理图片事件监听器
 * @see com.dordelix.best_learn.ui.NightCourseCommentDetailActivity
 */
class ClearPhotoClickListener implements DialogInterface.OnClickListener {
	final NightCourseCommentDetailActivity activity;
	
	ClearPhotoClickListener(NightCourseCommentDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The image is cleared on every click, even when no path is stored.
		activity.ivGraphic1.setImageBitmap(null);
		// Only a non-empty path is reset to ""; a null path stays null and an empty one is left as
		// it is.
		if (!TextUtils.isEmpty(activity.graphicFilePath)) {
			activity.graphicFilePath = "";
			TextUtils.isEmpty(activity.graphicFilePath);
		}
	}
	
}
