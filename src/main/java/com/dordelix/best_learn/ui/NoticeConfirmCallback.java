/*
 * Answers the confirmation dialog for a notice attachment: confirming starts downloadFile with the
 * stored text, and cancelling only closes the dialog.
 */
package com.dordelix.best_learn.ui;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.CommonDialog;

/**
 * 机构通知附件下载确认回调
 * @see com.dordelix.best_learn.ui.OrgNoticeDetailActivity
 */
class NoticeConfirmCallback implements CommonDialog.CommonDialogListener {
	final OrgNoticeDetailActivity activity;
	private final String text;
	NoticeConfirmCallback(OrgNoticeDetailActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}
	@Override
	public void onSure(Dialog dialog) {
		// The download is started before the dialog is dismissed.
		activity.downloadFile(text);
		// Both callbacks tolerate a null dialog.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onCancel(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
