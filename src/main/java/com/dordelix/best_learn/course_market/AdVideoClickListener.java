/*
 * Plays an advertisement's video when the bound view is clicked, using the adapter's activity as
 * the context passed to NavigationUtils.
 */
package com.dordelix.best_learn.course_market;

import android.text.TextUtils;
import android.view.View;

import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.util.NavigationUtils;

class AdVideoClickListener implements View.OnClickListener {
	AdVideoClickListener(ThreeGoodLittleManXxxActivity.VideoAdapter holder, Advertisement advertisement) {
		this.holder = holder;
		this.advertisement = advertisement;
	}

	@Override
	public void onClick(View view) {
		// A null or empty video URL makes the click do nothing, so ads without a video simply
		// ignore taps.
		if (!TextUtils.isEmpty(this.advertisement.getVideoUrl())){
			NavigationUtils.playVideoUrl(this.holder.activity, this.advertisement.getVideoUrl());
		}	
	}

	private final Advertisement advertisement;

	final ThreeGoodLittleManXxxActivity.VideoAdapter holder;
}
