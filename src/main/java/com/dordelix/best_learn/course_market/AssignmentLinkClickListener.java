/*
 * Routes a tap on an assignment link to one of three viewers, chosen from the type and URL
 * captured at construction.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.NavigationUtils;

class AssignmentLinkClickListener implements View.OnClickListener {
	final AssignmentDatails2Activity activity;

	private final int type;

	private final String url;

	AssignmentLinkClickListener(AssignmentDatails2Activity assignmentDatails, int type, String url) {
		this.activity = assignmentDatails;
		this.type = type;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// A type of -1 picks by file extension, and a URL that is neither audio nor image then
		// does nothing. Any other type plays the URL as video.
		if (type == -1) {
			if (FileUtil.isAudioFile(url)) {
				activity.showPlayDialog(url);
			} else if (FileUtil.isImageFile(url)) {
				activity.openImage(url);
			}
		} else {
			NavigationUtils.playVideoUrl(activity, url);
		}
	}
}
