/*
 * Gives Banner an image loader for the secret detail screen. Each path and view pair is passed
 * straight to the Universal Image Loader singleton, which fetches the image and displays it in the
 * view.
 */
package com.dordelix.best_learn.course_market;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.widget.Banner;

class SecretDetailBannerLoader implements Banner.ImageLoader2 {

	/**
	 * detail
	 */
	final ThreeGoodSecretDetail detail;
	
	/**
	 * 构造函数，可实例化该SecretDetailBannerLoader类
	 * @param detail  ThreeGoodSecretDetail实例对象
	 * */
	SecretDetailBannerLoader(ThreeGoodSecretDetail detail) {
		this.detail = detail;
	}

	/**
	 * 加载图像
	 * */
	@Override
	public void load(String path, ImageView view) {
		// The path is handed on unchanged, so the banner's paths must already be loadable URIs.
		ImageLoader.getInstance().displayImage(path, view);
	}
}
