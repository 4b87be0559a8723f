/*
 * Loads each banner image on the slab detail screen through the Universal Image Loader singleton,
 * which must be initialised before the first call.
 */
package com.dordelix.best_learn.course_market;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.widget.Banner;

class SlabActiveBannerImageLoader implements Banner.ImageLoader2 {
	final ThreeGoodStudySlabActiveDetailActivity activity;

	SlabActiveBannerImageLoader(ThreeGoodStudySlabActiveDetailActivity sanGoodStudySlabActiveDetailActivity) {
		this.activity = sanGoodStudySlabActiveDetailActivity;
	}

	@Override
	public void load(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
