/*
 * Opens a notice attachment in a way chosen by the type and path given at construction.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * 机构通知附件点击事件监听器
 * @see com.dordelix.best_learn.ui.OrgNoticeDetailActivity
 */
class NoticeAttachClickListener implements View.OnClickListener {
	final OrgNoticeDetailActivity activity;
	private final int type;
	private final String path;
	NoticeAttachClickListener(OrgNoticeDetailActivity activity, int type, String path) {
		this.activity = activity;
		this.type = type;
		this.path = path;
	}
	@Override
	public void onClick(View v) {
    	// type -1 selects the path-based check: audio goes through a confirmation, images go to
    	// playAudio, and other paths do nothing.
    	if (type == -1) {
    		if (FileUtil.isAudioFile(path)) {
    			activity.confirmPlayAudio(path);
    		} else if (FileUtil.isImageFile(path)) {
    			activity.playAudio(path);
    		}
    	} else {
    		// Any other type value opens the path with playVideoUrl, without looking at the
    		// extension.
    		NavigationUtils.playVideoUrl(activity, path);
    	}
	}
}
