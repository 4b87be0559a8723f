/*
 * Dialog button handler that only logs a line under the activity's tag; the chosen index and the
 * held activity go unused.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.util.Log;

class CourseTypeListener implements DialogInterface.OnClickListener {
	
	final ExperiencePavilionRequirementActivity activity;

	CourseTypeListener(ExperiencePavilionRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i(ExperiencePavilionRequirementActivity.TAG, "======>>>选择课程类型 ");
	}
}
