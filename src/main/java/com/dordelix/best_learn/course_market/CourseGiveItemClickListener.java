/*
 * Handles a praise tap on a course-give row. It records the row position on the outer activity. It
 * then sends a praise request with the ad id and 1 if the user is logged in, or opens the login
 * screen if not.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.util.NavigationUtils;

class CourseGiveItemClickListener implements View.OnClickListener {
	final MoreGoodCourseGiveActivity.VideoAdapter videoAdapter;
	private final int position;
	private final Advertisement advertisement;

	CourseGiveItemClickListener(MoreGoodCourseGiveActivity.VideoAdapter videoAdapter, int i, Advertisement advertisement) {
		this.videoAdapter = videoAdapter;
		this.position = i;
		this.advertisement = advertisement;
	}

	@Override
	public void onClick(View v) {
		// The position is stored before the login check, so it changes even when the login screen
		// opens instead.
		videoAdapter.outer.position = this.position;
		if (NavigationUtils.isLoggedIn()) {
			videoAdapter.outer.api.addPraise(this.advertisement.getId(), 1);
		} else {
			NavigationUtils.openLogin(videoAdapter.outer.context);
		}
	}
}
