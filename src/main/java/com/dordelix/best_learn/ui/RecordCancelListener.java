/*
 * Does nothing when the recording dialog is cancelled; the empty body leaves all recording state
 * untouched.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

/**
 * 评论夜课菜单录音(对话框)取消事件监听器
 * @see com.dordelix.best_learn.ui.NightCourseCommentDetailActivity.VoiceRecordDialog
 */
class RecordCancelListener implements DialogInterface.OnCancelListener {
	
	final NightCourseCommentDetailActivity activity;
	
	RecordCancelListener(NightCourseCommentDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
