/*
 * Stores the chosen item index as the activity's selected knowledge index and shows the knowledge
 * name at that index. The value of which must be a valid index into knowledgeNames.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class GradeChoiceListener implements DialogInterface.OnClickListener {
	
	final EradicateBlindSpotActivity activity;

	GradeChoiceListener(EradicateBlindSpotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedKnowledgeIndex = which;
		activity.knowledgeView.setText(activity.knowledgeNames[which]);
	}
}
