/*
 * Click handler on the home fragment that opens the more growth time screen through
 * NavigationUtils, using the fragment's current activity.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class IndexFragmentActionClickListener implements View.OnClickListener {

	final HomeFragment owner;

	IndexFragmentActionClickListener(HomeFragment homeFragment) {
		owner = homeFragment;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openMoreGrowthTime(owner.getActivity());
	}

}
