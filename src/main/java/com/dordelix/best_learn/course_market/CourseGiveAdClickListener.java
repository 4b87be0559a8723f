/*
 * Handles a tap on an advertisement row of the course-give list. When the network is up it raises
 * that row's access count by one and refreshes the list. It then opens the ad's course detail
 * screen with the constant 4, whether or not the network is up.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.NavigationUtils;

class CourseGiveAdClickListener implements View.OnClickListener {
	final MoreGoodCourseGiveActivity.VideoAdapter videoAdapter;
	private final Advertisement advertisement;
	private final int position;

	CourseGiveAdClickListener(MoreGoodCourseGiveActivity.VideoAdapter videoAdapter, Advertisement advertisement, int i) {
		this.videoAdapter = videoAdapter;
		this.advertisement = advertisement;
		this.position = i;
	}

	@Override
	public void onClick(View v) {
		if (FormValidator.isNetworkAvailable(videoAdapter.outer.context)) {
			// The new count is the captured advertisement's count plus one, so 7 becomes 8. It is
			// written to the list item at the stored position, not to the captured object.
			int accessCount = this.advertisement.getAccessCount() + 1;
			this.videoAdapter.items.get(this.position).setAccessCount(accessCount);
			videoAdapter.outer.adapter.notifyDataSetChanged();
		}
		NavigationUtils.openCourseDetailAd(videoAdapter.outer.context, advertisement, 4);
	}
}
