/*
 * Opens the student course detail for one evaluation record. The row position is fixed when the
 * listener is created, but the comment is looked up in the adapter's comments list at click time.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class HistoryEvaluateEnrollClickListener implements View.OnClickListener {

	final HistoryEvaluateRecordActivity.EvaluateRecordAdapter owner;
	private final int position;
	
	HistoryEvaluateEnrollClickListener(HistoryEvaluateRecordActivity.EvaluateRecordAdapter evaluateRecordAdapter, int position) {
		owner = evaluateRecordAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Records without a user are skipped, because the uid is required below. The uid is turned
		// into a String by concatenation.
		if (owner.comments.get(position).getUser() == null) {
			return;
		}
		NavigationUtils.openCourseStudentDetail(owner.activity, owner.comments.get(position).getEnrollId(), owner.comments.get(position).getUser().getUid()+"", true);
	}

	
	
}
