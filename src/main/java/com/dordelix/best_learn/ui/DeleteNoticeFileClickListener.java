/*
 * When a dialog button is pressed, starts a new thread running DeleteNoticeFileTask with the path
 * given at construction.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

/**
 * 机构通知附件确认对话框按钮事件监听器
 * @see com.dordelix.best_learn.ui.OrgNoticeDetailActivity
 */
class DeleteNoticeFileClickListener implements DialogInterface.OnClickListener {
	final OrgNoticeDetailActivity activity;
	private final String path;
	DeleteNoticeFileClickListener(OrgNoticeDetailActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// One thread is started per click; the path is passed on unchanged.
		new Thread(new DeleteNoticeFileTask(this, path)).start();
	}
}
