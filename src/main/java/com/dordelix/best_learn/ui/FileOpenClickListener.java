/*
 * Routes a click on a night-course file by its path type: audio files open the audio action menu,
 * image files go to playAudio, and other files are ignored.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.pojo.FileBean;
import com.dordelix.best_learn.util.FileUtil;

/**
 * 评论夜课菜单打开文件点击事件监听器
 * @see com.dordelix.best_learn.ui.NightCourseCommentDetailActivity
 */
class FileOpenClickListener implements View.OnClickListener {
	final NightCourseCommentDetailActivity activity;
	private final FileBean file;
	FileOpenClickListener(NightCourseCommentDetailActivity activity, FileBean file) {
		this.activity = activity;
		this.file = file;
	}
	@Override
	public void onClick(View v) {
		// Audio is tested first, so a path that both checks accept takes the audio branch.
		if (FileUtil.isAudioFile(file.getPath())) {
			activity.showAudioActions(file);
		} else if (FileUtil.isImageFile(file.getPath())) {
			// The image branch passes the path to playAudio as it stands.
			activity.playAudio(file.getPath());
		}
		
	}
}
