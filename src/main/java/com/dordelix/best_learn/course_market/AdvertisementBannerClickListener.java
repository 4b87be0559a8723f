/*
 * Click handler for a banner advertisement on the home fragment. On click it passes the fragment's
 * activity, the Advertisement captured at construction and the value 4 to
 * NavigationUtils.openCourseDetailAd.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.util.NavigationUtils;

class AdvertisementBannerClickListener implements View.OnClickListener {

	private final Advertisement advertisement;
	
	final HomeFragment owner;
	
	AdvertisementBannerClickListener(HomeFragment homeFragment,
			Advertisement bannerAd) {
		owner = homeFragment;
		advertisement = bannerAd;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openCourseDetailAd(owner.activity,
				advertisement, 4);
	}

}
