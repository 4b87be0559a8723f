/*
 * Routes a tap on one of the user's own growth videos to one of two dialogs on the outer activity.
 * The choice depends only on the video's praise count.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.SpecialVideo;

class MineGrowthVideoItemClickListener implements View.OnClickListener {
	private final SpecialVideo video;
	final MineGrowthTimeActivity.GrowthTimeAdapter adapter;

	MineGrowthVideoItemClickListener(MineGrowthTimeActivity.GrowthTimeAdapter growthTimeAdapter, SpecialVideo specialVideo) {
		this.adapter = growthTimeAdapter;
		this.video = specialVideo;
	}

	@Override
	public void onClick(View v) {
		// Fewer than 500 praises shows the no-coins dialog; 500 or more opens the exchange dialog.
		if (this.video.getPraiseCount() < 500) {
			// At the boundary, 499 praises gets the no-coins dialog and exactly 500 gets the
			// exchange dialog.
			this.adapter.outer.showNoStarCoinsDialog(video);
		} else {
			this.adapter.outer.showExchangeDialog(this.video);
		}
	}
}
