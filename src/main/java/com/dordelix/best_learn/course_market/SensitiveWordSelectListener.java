/*
 * Stores the tapped unselected tag's id, as an int, in lastClickTime for
 * SensitiveWordConfirmListener; the dialog stays open.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

class SensitiveWordSelectListener implements DialogInterface.OnClickListener {

	final PublishThreeGoodHeadActivity activity;
	 SensitiveWordSelectListener(PublishThreeGoodHeadActivity context) {
		 activity = context;
	 }

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		activity.lastClickTime = activity.unselectedTags.get(which).getId().intValue();

		
	}

}
