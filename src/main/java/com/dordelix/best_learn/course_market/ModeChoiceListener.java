/*
 * Handles the publish-mode dialog by setting mediaChosen and publishType: 1 shows the video
 * container, 2 shows the text input.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;
import android.view.View;

class ModeChoiceListener implements DialogInterface.OnClickListener {

	final PublishThreeGoodHeadActivity activity;
	 ModeChoiceListener(PublishThreeGoodHeadActivity context) {
		 activity = context;
	 }
	@Override
	public void onClick(DialogInterface dialogInterface,int which) {
			activity.mediaChosen = true;
		// Any other index leaves publishType and the views unchanged, but mediaChosen is already
		// true.
		switch(which)
			{
			case 0:
				activity.publishType =1;
				activity.contentInput.setVisibility(View.GONE);
				activity.videoContainer.setVisibility(View.VISIBLE);
				break;
			case 1:
				activity.publishType =2;
				activity.contentInput.setVisibility(View.VISIBLE);
				activity.videoContainer.setVisibility(View.GONE);
				break;
			}
		}

}
