/*
 * Supplies Banner with an image loader that hands each URL and target view to the Universal Image
 * Loader singleton. The stored detail screen is kept but not read by load.
 */
package com.dordelix.best_learn.course_market;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.widget.Banner;

class OrgDetailBannerLoader implements Banner.ImageLoader2 {

	/**
	 * detail
	 */
	final ThreeGoodOrgDetail detail;

	OrgDetailBannerLoader(ThreeGoodOrgDetail detail) {
		this.detail = detail;
	}

	/**
	 * 加载图像
	 * @param url   图像路径  
	 * @param view
	 * */
	public void load(String url, ImageView view) {
		// Loading and caching are left to ImageLoader, which must already be initialised.
		ImageLoader.getInstance().displayImage(url, view);
	}
}
