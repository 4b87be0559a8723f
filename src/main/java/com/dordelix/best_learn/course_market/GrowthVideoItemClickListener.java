/*
 * Handles a praise tap on a growth video row. It saves the row position on the outer activity. If
 * the user is logged in, it asks the data requester to praise the video by its id and type;
 * otherwise the login screen opens.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.SpecialVideo;
import com.dordelix.best_learn.util.NavigationUtils;

class GrowthVideoItemClickListener implements View.OnClickListener {
	final MoreGrowthTimeActivity.GrowthVideoAdapter adapter;
	private final int position;
	private final SpecialVideo video;

	GrowthVideoItemClickListener(MoreGrowthTimeActivity.GrowthVideoAdapter growthVideoAdapter, int i, SpecialVideo specialVideo) {
		this.adapter = growthVideoAdapter;
		this.position = i;
		this.video = specialVideo;
	}

	@Override
	public void onClick(View v) {
		// The position is saved before the login check, so currentPosition changes even when no
		// request is sent.
		this.adapter.outer.currentPosition = this.position;
		if (NavigationUtils.isLoggedIn()) {
			this.adapter.outer.dataRequester.addPraise(this.video.getId(), this.video.getType());
		} else {
			NavigationUtils.openLogin(this.adapter.outer.context);
		}
	}
}
