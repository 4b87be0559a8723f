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
		
		// Passes lessonId to the loaded-video helper, with the flag set to true.
		NavigationUtils.playVideoUrlWithLoaded(holder.context, holder.activity.lessonId, true);

	}

}
