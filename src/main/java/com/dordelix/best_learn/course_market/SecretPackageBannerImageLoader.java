/*
 * Banner image loader for the secret package screen; it keeps the activity passed at construction
 * and loads each banner by handing path and view to the shared Universal Image Loader instance.
 */
package com.dordelix.best_learn.course_market;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.widget.Banner;

class SecretPackageBannerImageLoader implements Banner.ImageLoader2 {

	/**
	 * activity
	 */
	final ThreeGoodSecretPackageActivity activity;

	/**
	 * 构造函数，可实例化该SecretPackageBannerImageLoader类
	 * @param activity  ThreeGoodSecretPackageActivity实例对象
	 * */
	SecretPackageBannerImageLoader(ThreeGoodSecretPackageActivity activity) {
		this.activity = activity;
	}

	/**
	 * 加载图像
	 * */
	@Override
	public void load(String path, ImageView view) {
		ImageLoader.getInstance().displayImage(path, view);
	}
}
