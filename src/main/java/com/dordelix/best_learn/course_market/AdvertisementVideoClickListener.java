/*
 * Same behaviour as the detail listener. A click opens IndexFragmentVideoDetailActivity with the
 * captured Advertisement under KEY_COURSE_AD and click type 3, for a result with request code 0.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.Advertisement;

class AdvertisementVideoClickListener implements View.OnClickListener {

	private final Advertisement advertisement;

	final HomeFragment owner;
	
	AdvertisementVideoClickListener(HomeFragment homeFragment,
			Advertisement bannerAd) {
		owner = homeFragment;
		advertisement = bannerAd;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(),
				IndexFragmentVideoDetailActivity.class);
		// Intent only accepts an Advertisement here if the type is Serializable or Parcelable.
		intent.putExtra("KEY_COURSE_AD", advertisement);
		intent.putExtra("KEY_ARG_COUNT_CLICK_TYPE", 3);
		owner.startActivityForResult(intent, 0);
	}

}
