/*
 * Maps the picked dialog item to the activity's stored course type and shows that item's subject
 * label.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class RequirementChoiceListener implements DialogInterface.OnClickListener {
	
	final ExperiencePavilionRequirementActivity activity;

	RequirementChoiceListener(ExperiencePavilionRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The stored type is the item index plus one: item 0 gives type 1 and item 3 gives type 4.
		// Any other index leaves both the type and the label unchanged.
		switch (which) {
			case 0:
				activity.selectedType = 1;
				activity.typeView.setText(activity.subjects[0]);
				break;
			case 1:
				activity.selectedType = 2;
				activity.typeView.setText(activity.subjects[1]);
				break;
			case 2:
				activity.selectedType = 3;
				activity.typeView.setText(activity.subjects[2]);
				break;
			case 3:
				activity.selectedType = 4;
				activity.typeView.setText(activity.subjects[3]);
				break;
			default:
				break;
		}
	}
}
