/*
 * Opens the banner advertisement at a fixed position when its view is clicked, by handing it to
 * the home fragment.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.Advertisement;

class AdvertisementClickListener2 implements View.OnClickListener{
	final HomeFragment.BannerAdapter holder;
	private final int position;
	AdvertisementClickListener2(HomeFragment.BannerAdapter ba,int p){
		holder = ba;
		position = p;
	}
	@Override
	public void onClick(View v) {
		// The ad is looked up at click time, so position must still index bannerAds.
		Advertisement ad = holder.fragment.bannerAds.get(position);
		holder.fragment.onAdvertisementClick(ad);
	}

}
