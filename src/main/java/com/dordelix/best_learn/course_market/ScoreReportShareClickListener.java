package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class ScoreReportShareClickListener implements
			View.OnClickListener {

	final ScoreReportActivity.ReinforceLessonAdapter holder;

	ScoreReportShareClickListener(ScoreReportActivity.ReinforceLessonAdapter adapter) {
		this.holder=adapter;
	}

	@Override
	public void onClick(View view) {
		
		// Opens the lesson's strengthening detail, as the reinforce rows of the assessment report do.
		NavigationUtils.openCourseOrgDetailWithStrength(holder.context, holder.activity.lessonId, true);

	}

}
