/*
 * Confirms the category dialog by copying the name CategorySelectListener last stored in tagsText
 * into classifyView, then dismisses the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

class CategoryConfirmListener implements DialogInterface.OnClickListener {

	final PublishThreeGoodHeadActivity activity;

	 CategoryConfirmListener(PublishThreeGoodHeadActivity context) {
		 activity = context;
	 }
	@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.classifyView.setText(activity.tagsText);
		
			dialog.dismiss();
		}

}
