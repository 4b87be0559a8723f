/*
 * Receives banner taps on the slab screen. onItemClick has an empty body, so a tap changes
 * nothing.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.widget.Banner;

class SlabBannerClickListener implements Banner.OnBannerItemClickListener {
	final ThreeGoodStudySlabActivity activity;

	SlabBannerClickListener(ThreeGoodStudySlabActivity sanGoodStudySlabActivity) {
		this.activity = sanGoodStudySlabActivity;
	}

	@Override
	public void onItemClick(View view, String urlStr, int position) {
	}
}
