/*
 * Dispatches the comment menu choice. Row 0 opens the attachment actions, row 1 opens a new voice
 * recording dialog, and the menu dialog is dismissed afterwards.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

/**
 * 评论夜课菜单点击事件监听器
 * @see com.dordelix.best_learn.ui.NightCourseCommentDetailActivity
 */
class CommentMenuClickListener implements DialogInterface.OnClickListener {
	final NightCourseCommentDetailActivity activity;
	
	CommentMenuClickListener(NightCourseCommentDetailActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.showAttachmentActions();
		} else if (which == 1) {
			// VoiceRecordDialog is an inner class, so it is created through the activity instance.
			activity.new VoiceRecordDialog(activity).show();
		}
		
		// Runs for every row, including indices other than 0 and 1, which do nothing else.
		dialog.dismiss();
	}
	
}
