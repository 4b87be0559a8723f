/*
 * Receives banner taps on the slab detail screen. onItemClick has an empty body, so a tap changes
 * nothing.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.widget.Banner;

class SlabActiveBannerClickListener implements Banner.OnBannerItemClickListener {
	final ThreeGoodStudySlabActiveDetailActivity activity;

	SlabActiveBannerClickListener(ThreeGoodStudySlabActiveDetailActivity sanGoodStudySlabActiveDetailActivity) {
		this.activity = sanGoodStudySlabActiveDetailActivity;
	}

	@Override
	public void onItemClick(View view, String imageUrl, int position) {
	}
}
