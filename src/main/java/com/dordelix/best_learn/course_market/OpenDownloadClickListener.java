/*
 * Calls NavigationUtils.openOrgMoreList with the home fragment's activity whenever the attached
 * view is clicked.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class OpenDownloadClickListener implements View.OnClickListener{
	final HomeFragment fragment;
	OpenDownloadClickListener(HomeFragment hf){
		fragment = hf;
	}
	@Override
	public void onClick(View v) {
		NavigationUtils.openOrgMoreList(fragment.activity);
	}

}
