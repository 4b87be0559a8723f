/*
 * Click handler for one student row of the evaluation adapter. It opens the course student detail
 * for the item at the stored position, passing that item's enroll id, its uid as a string, and
 * true.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class ParentsEvaluationCallClickListener implements View.OnClickListener {

	private final int position;
	final ParentsThreeGoodEvaluationActivity.EvaluationStudentAdapter owner;

	ParentsEvaluationCallClickListener(ParentsThreeGoodEvaluationActivity.EvaluationStudentAdapter evaluationteacherAdapter, int position) {
		this.owner = evaluationteacherAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The item is looked up in the adapter's list at click time, not when the listener was
		// built.
		NavigationUtils.openCourseStudentDetail(owner.activity, owner.getItems().get(position).getEnrollId(), owner.getItems().get(position).getUid() + "",
				true);
	}
}
