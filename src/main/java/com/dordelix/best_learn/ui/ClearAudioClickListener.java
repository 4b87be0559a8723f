/*
 * Clears the first problem attachment: its preview image is emptied and its uploaded file path is
 * reset.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 评论夜课菜单清理关注问题1附件事件监听器
 * @see com.dordelix.best_learn.ui.NightCourseCommentDetailActivity
 */
class ClearAudioClickListener implements DialogInterface.OnClickListener {
	final NightCourseCommentDetailActivity activity;
	
	ClearAudioClickListener(NightCourseCommentDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The image is cleared on every click, even when no path is stored.
		activity.ivProblem1.setImageBitmap(null);
		// Only a non-empty path is reset to ""; a null path stays null and an empty one is left as
		// it is.
		if (!TextUtils.isEmpty(activity.problem1FilePath)) {
			activity.problem1FilePath = "";
			TextUtils.isEmpty(activity.problem1FilePath);
		}
	}
	
}
