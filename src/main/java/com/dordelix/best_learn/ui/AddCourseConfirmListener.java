package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.util.Log;

class AddCourseConfirmListener implements
		DialogInterface.OnClickListener {

	final AddCourseActivity activity;

	AddCourseConfirmListener(AddCourseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Confirming only writes activity.selectedOption to the log under the tag TAG.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i("TAG", "======>>>确定科目 " + activity.selectedOption);

	}
}
