package com.dordelix.best_learn.widget;

import android.support.v4.view.ViewPager;

/**
 * 轮播广告页面切换监听器
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final Banner banner;

	BannerPageChangeListener(final Banner banner) {
		this.banner = banner;
	}

	/**
	 * This method will be invoked when the current page is scrolled, either as
	 * part of a programmatically initiated smooth scroll or a user initiated
	 * touch scroll
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * This method will be invoked when a new page becomes selected.Animation is
	 * not necessarily complete.
	 */
	@Override
	public void onPageSelected(int position) {
		// Keeps loopCount equal to the selected page before the indicator is updated.
		banner.loopCount = position;
		banner.setAdIndexSelected(position);
	}

	/**
	 * Called when the scroll state changes
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
