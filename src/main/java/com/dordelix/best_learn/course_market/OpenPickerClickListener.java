/*
 * Plays the activity's shareUrl through NavigationUtils.playVideoUrlWithLoaded, passing true, each
 * time the bound view is clicked.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class OpenPickerClickListener implements View.OnClickListener {

	final PublishThreeGoodHeadActivity activity;
	 OpenPickerClickListener(PublishThreeGoodHeadActivity context) {

	 activity=context;
	 }

	@Override
	public void onClick(View view)
	{
	    NavigationUtils.playVideoUrlWithLoaded(activity, activity.shareUrl,
				true);
	}

}
