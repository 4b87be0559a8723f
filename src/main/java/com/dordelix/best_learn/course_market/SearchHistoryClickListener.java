/*
 * Opens the lesson detail for a tapped search result.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.NavigationUtils;

class SearchHistoryClickListener implements View.OnClickListener {

	private final TrainLessonHistory history;
	final ThreeGoodStudySlabSearchActiviy.SearchResultAdapter owner;

	SearchHistoryClickListener(ThreeGoodStudySlabSearchActiviy.SearchResultAdapter searchResultAdapter, TrainLessonHistory history) {
		this.owner = searchResultAdapter;
		this.history = history;
	}

	@Override
	public void onClick(View v) {
		// No visit is recorded here, unlike the slab lists, and the appointId is read through
		// owner.activity.
		NavigationUtils.openStudySlabActiveDetail(owner.activity, history.getId(), owner.activity.appointId);
	}
}
