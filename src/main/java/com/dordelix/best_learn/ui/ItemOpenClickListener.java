/*
 * Opens a comment attachment by handing its MediaItem path to NavigationUtils.playVideoUrl, with
 * the activity as context.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.attachment.media.model.MediaItem;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * 评论夜课附件点击打开事件监听器
 * @see com.dordelix.best_learn.ui.NightCourseCommentDetailActivity
 */
class ItemOpenClickListener implements View.OnClickListener {
	final NightCourseCommentDetailActivity activity;
	private final MediaItem item;
	ItemOpenClickListener(NightCourseCommentDetailActivity activity, MediaItem item) {
		this.activity = activity;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		// The path is passed as is; unlike the FileBean listeners, no type check is made here.
		NavigationUtils.playVideoUrl(activity, item.getPath());
	}
}
