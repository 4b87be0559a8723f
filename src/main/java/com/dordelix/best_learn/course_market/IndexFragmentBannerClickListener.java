/*
 * Shared click handler for the home fragment's three ad images. The view id chooses which entry of
 * adsMap is passed to onAdvertisementClick. A click on any other id does nothing.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.R;

class IndexFragmentBannerClickListener implements View.OnClickListener {

	final HomeFragment owner;

	IndexFragmentBannerClickListener(HomeFragment homeFragment) {
		owner = homeFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_pic1:
			owner.onAdvertisementClick(owner.adsMap.getHotCourse());
			break;
		case R.id.iv_pic3:
			owner.onAdvertisementClick(owner.adsMap.getTeacherCourse());
			break;
		case R.id.iv_pic4:
			owner.onAdvertisementClick(owner.adsMap.getSnappingCourse());
			break;
		}

	}

}
