/*
 * Closes the choice dialog first, then shows the video container for item 0 or the text input for
 * item 1; unlike ModeChoiceListener it leaves publishType and mediaChosen unchanged.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;
import android.view.View;

class VisibilityChoiceListener implements DialogInterface.OnClickListener {
	final PublishThreeGoodHeadActivity activity;

	 VisibilityChoiceListener(PublishThreeGoodHeadActivity context) {
		 activity = context;
	 }

	@Override
	public void onClick(DialogInterface dialogInterface,int which) {
		dialogInterface.dismiss();
		switch(which)
		{
		case 0:
			activity.contentInput.setVisibility(View.GONE);
			activity.videoContainer.setVisibility(View.VISIBLE);
			
			break;
		case 1:
			activity.contentInput.setVisibility(View.VISIBLE);
			activity.videoContainer.setVisibility(View.GONE);
			
			break;
		}
	}
	
}
