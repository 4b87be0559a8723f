/*
 * Closes the activity's dialog, then opens PublishCzTimeActivity with type 12 and the activity's
 * videoPath as url; dialog must be set before the click.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

class DismissAndOpenTimeClickListener implements View.OnClickListener
{

	final PublishThreeGoodHeadActivity activity;

	 DismissAndOpenTimeClickListener(PublishThreeGoodHeadActivity context) {
		 activity = context;
	 }
		@Override
		public void onClick(View view)
		{
			activity.dialog.dismiss();
			Intent intent = new Intent(activity, PublishCzTimeActivity.class);
			intent.putExtra("type",12);
			intent.putExtra("url", activity.videoPath);
						activity.startActivity(intent);
		}
}
