/*
 * Opens the lesson detail for a tapped top-lesson row and records the visit.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.NavigationUtils;

class HistoryItemClickListener implements View.OnClickListener {
	private final TrainLessonHistory history;

	final ThreeGoodStudySlabActivity.TopLessonAdapter owner;

	HistoryItemClickListener(ThreeGoodStudySlabActivity.TopLessonAdapter topLessonAdapter, TrainLessonHistory history) {
		this.owner = topLessonAdapter;
		this.history = history;
	}

	@Override
	public void onClick(View v) {
		// The appointId comes from a static field on ThreeGoodStudySlabActivity, so every row
		// shares whatever value was last stored there.
		NavigationUtils.openStudySlabActiveDetail(owner.activity, history.getId(),
			ThreeGoodStudySlabActivity.appointId);
		owner.activity.travelRequester.recordLessonVisit(history.getId(), 2);
	}
}
