/*
 * Loads each banner image on the slab screen through the Universal Image Loader singleton, which
 * must be initialised first.
 */
package com.dordelix.best_learn.course_market;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.widget.Banner;

class SlabBannerImageLoader implements Banner.ImageLoader2 {
	final ThreeGoodStudySlabActivity activity;

	SlabBannerImageLoader(ThreeGoodStudySlabActivity sanGoodStudySlabActivity) {
		this.activity = sanGoodStudySlabActivity;
	}

	@Override
	public void load(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
