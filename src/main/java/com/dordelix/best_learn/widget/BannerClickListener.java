/*
 * Forwards a click on one banner image to the banner's item listener with the view, the item's
 * imageUrl and the position captured at construction.
 */
package com.dordelix.best_learn.widget;

import android.view.View;
import android.widget.ImageView;

/**
 * 轮播广告点击监听器
 */
class BannerClickListener implements View.OnClickListener {
	final Banner banner;

	private final ImageView imageView;

	private final Banner.BannerItem item;

	private final int position;

	BannerClickListener(final Banner banner, ImageView imageView, Banner.BannerItem item, int position) {
		this.banner = banner;
		this.imageView = imageView;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time; with none set the click is ignored.
		if (banner.onItemClickListener != null) {
			banner.onItemClickListener.onItemClick(imageView, item.imageUrl, position);
		}
	}

}
