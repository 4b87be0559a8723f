/*
 * Handles a tap on one family-trip row: it opens the trip's detail screen, passing the owning
 * fragment's appointId, then records an access for that lesson id through the fragment's API
 * client.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.NavigationUtils;

class TravelClickListener implements View.OnClickListener {
	private final TrainLessonHistory lesson;
	final TravelListFragment.TravelAdapter adapter;

	TravelClickListener(TravelListFragment.TravelAdapter travelAdapter, TrainLessonHistory trainLesson) {
		adapter = travelAdapter;
		lesson = trainLesson;
	}

	public void onClick(View v) {
		NavigationUtils.openFamilyTripActiveDetail(adapter.owner.getActivity(), lesson.getId(),adapter.owner.appointId);
		adapter.owner.apiClient.addAccessInfo(lesson.getId(), 2);
	}
}
