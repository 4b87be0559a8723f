/*
 * Supplies the banner widget with image loading by passing each URL and target view to the shared
 * Universal Image Loader singleton.
 */
package com.dordelix.best_learn.course_market;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.widget.Banner;

class BannerImageLoader implements Banner.ImageLoader2 {
	
	final StarActivityActivity activity;

	BannerImageLoader(StarActivityActivity activity) {
		this.activity = activity;
	}

	//自定义图片加载实现类
	@Override
	public void load(String imageUrl, ImageView imageView) {
		// The singleton must be initialized before the first banner image loads, since
		// displayImage depends on its configuration.
		ImageLoader.getInstance().displayImage(imageUrl, imageView);
	}

}
