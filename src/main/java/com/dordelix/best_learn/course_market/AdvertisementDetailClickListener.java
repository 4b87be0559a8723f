/*
 * Opens IndexFragmentVideoDetailActivity for one advertisement. The click builds an Intent that
 * carries the Advertisement under KEY_COURSE_AD and click type 3, then starts it from the home
 * fragment.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.Advertisement;

class AdvertisementDetailClickListener implements View.OnClickListener {

	private final Advertisement advertisement;

	final HomeFragment owner;
	
	AdvertisementDetailClickListener(HomeFragment homeFragment,
			Advertisement ad2) {
		owner = homeFragment;
		advertisement = ad2;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(),
				IndexFragmentVideoDetailActivity.class);
		intent.putExtra("KEY_COURSE_AD", advertisement);
		intent.putExtra("KEY_ARG_COUNT_CLICK_TYPE", 3);
		// Starting it through the fragment with request code 0 sends the result back to the
		// fragment's onActivityResult, not only to the host activity's.
		owner.startActivityForResult(intent, 0);
	}

}
