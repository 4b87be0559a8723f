/*
 * Asks the notice page to confirm saving the long-pressed content.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

/**
 * 机构通知内容长按点击事件监听器
 * @see com.dordelix.best_learn.ui.OrgNoticeDetailActivity
 */
class NoticeLongClickListener implements View.OnLongClickListener {
	final OrgNoticeDetailActivity activity;
	private final String text;
	NoticeLongClickListener(OrgNoticeDetailActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}
	@Override
	public boolean onLongClick(View v) {
		activity.confirmSaveFile(text);
		// Returning false leaves the long press unconsumed, so the view may still handle the
		// event.
		return false;
	}
}
