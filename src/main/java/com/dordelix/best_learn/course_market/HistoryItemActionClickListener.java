/*
 * Handles the action button on a recommended-lesson row: it opens the lesson detail and then
 * records the visit.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.NavigationUtils;

class HistoryItemActionClickListener implements View.OnClickListener {
	private final TrainLessonHistory history;

	final ThreeGoodStudySlabActivity.RecommendLessonAdapter owner;

	HistoryItemActionClickListener(ThreeGoodStudySlabActivity.RecommendLessonAdapter recommendLessonAdapter, TrainLessonHistory history) {
		this.owner = recommendLessonAdapter;
		this.history = history;
	}

	@Override
	public void onClick(View v) {
		// Same as HistoryItemClickListener: opens the detail by history id with the static appointId.
		NavigationUtils.openStudySlabActiveDetail(owner.activity, history.getId(),
			ThreeGoodStudySlabActivity.appointId);
		// The visit is recorded under the history id with the value 2 after navigation starts, the
		// same pair the top-lesson list sends.
		owner.activity.travelRequester.recordLessonVisit(history.getId(), 2);
	}
}
