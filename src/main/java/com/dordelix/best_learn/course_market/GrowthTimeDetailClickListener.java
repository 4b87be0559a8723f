/*
 * Opens the growth-time detail screen for one video when its row is tapped. The video goes under
 * "KEY_COURSE_AD" and the constant 6 under "KEY_ARG_COUNT_CLICK_TYPE".
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.SpecialVideo;

class GrowthTimeDetailClickListener implements View.OnClickListener {
	private final SpecialVideo video;
	final MoreGrowthTimeActivity.GrowthVideoAdapter adapter;

	GrowthTimeDetailClickListener(MoreGrowthTimeActivity.GrowthVideoAdapter growthVideoAdapter, SpecialVideo specialVideo) {
		this.adapter = growthVideoAdapter;
		this.video = specialVideo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.outer, GrowthTimeDetailActivity.class);
		intent.putExtra("KEY_COURSE_AD", video);
		intent.putExtra("KEY_ARG_COUNT_CLICK_TYPE", 6);
		// It starts for a result with request code 0, so the outer activity's onActivityResult
		// receives the reply.
		adapter.outer.startActivityForResult(intent, 0);
	}
}
